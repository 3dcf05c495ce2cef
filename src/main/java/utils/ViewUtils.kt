package utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import app.prefs.AppUtils
import biz.obretia.fenvelor.R
import java.io.File

// Extension forms of AppUtils helpers, imported as utils.gone, utils.notifyError, ...

fun View.gone() = AppUtils.hide(this)

fun View.visible() = AppUtils.show(this)

fun View.hide() = AppUtils.hide(this)

/** VISIBLE, back in place and opaque after a slide-out such as the editor's "Not now". */
fun setVisible(view: View) {
    AppUtils.show(view)
    view.alpha = 1f
    view.translationY = 0f
}

/** INVISIBLE: the view keeps its space. */
fun setInvisible(view: View) = AppUtils.setVisibleOrInvisible(view, false)

/** Tells the user that an action failed, over the activity's content. */
infix fun Activity.notifyError(message: String) = AppUtils.showError(this, message)

/** E.164 form of this number with [countryCode] as the default region; "" when it does not parse. */
fun String?.formatPhoneNumber(countryCode: String?): String = AppUtils.formatPhoneNumber(this, countryCode)

fun File.isImageFile(): Boolean = AppUtils.isImageFile(path)

fun Activity.hideKeyboardForActivity() = AppUtils.hideKeyboard(this)

fun Context.showToast(message: String?) = AppUtils.showToast(this, message)

fun Context.showTryAgainToast() = AppUtils.showTryAgainToast(this)

/** Server-relative paths go under the media base URL; URIs and local paths stay as they are. */
fun toMediaUrl(path: String): String = AppUtils.resolveMediaPath(path)

/**
 * Closes what the loading state of the category-videos screen left open: the keyboard. The
 * caller swaps the progress bar and the add button itself.
 */
fun Activity.closeAddCategoriesVideosLoading() = AppUtils.hideKeyboard(this)

/** Opens the system picker for one or more images; the result returns under [requestCode]. */
fun Activity.openImagePicker(requestCode: Int) {
    val intent = Intent(Intent.ACTION_GET_CONTENT)
        .setType("image/*")
        .addCategory(Intent.CATEGORY_OPENABLE)
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    try {
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    } catch (e: ActivityNotFoundException) {
        AppUtils.showToast(this, getString(R.string.no_app_for_this))
    }
}

/**
 * Opens the Unsplash photo picker with multiple selection. The picked photos come back under
 * request code 102 as "EXTRA_PHOTOS".
 */
fun Activity.openUnsplashPicker() {
    val intent = Intent()
        .setClassName(this, "com.unsplash.pickerandroid.photopicker.presentation.UnsplashPickerActivity")
        .putExtra("EXTRA_IS_MULTIPLE", true)
    try {
        @Suppress("DEPRECATION")
        startActivityForResult(intent, 102)
    } catch (e: ActivityNotFoundException) {
        AppUtils.showToast(this, getString(R.string.no_app_for_this))
    }
}

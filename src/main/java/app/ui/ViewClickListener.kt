/*
 * Serves as one View.OnClickListener for many screens, choosing its behaviour from an integer
 * action code. The owner is cast to the type that the code expects: a lambda, an activity, a
 * fragment, an adapter, a sheet or a binding. A code paired with an owner of another type
 * therefore throws ClassCastException on click. Most branches delegate to a method on the owner.
 * Code 2 renders an edited image to a JPEG file and returns its path as the activity result, and
 * the navigation branches first check the current destination. Any code outside 0–17 is treated as
 * the dialer case.
 */
package app.ui

import androidx.navigation.fragment.NavHostFragment
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.modules.imageeditor.ImageEditorActivity
import biz.obretia.fenvelor.ui.activities.Home
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia
import biz.obretia.fenvelor.ui.activities.helpers.AudioRecorder
import biz.obretia.fenvelor.ui.activities.startup.MainActivity
import biz.obretia.fenvelor.ui.fragment.hometabs.ContactsFragment
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment
import biz.obretia.fenvelor.ui.fragment.hometabs.UsersFragment
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment
import biz.obretia.fenvelor.ui.fragment.myctunes.MyObretiaFragment
import biz.obretia.fenvelor.ui.fragment.phone.DialerFragment
import app.ui.binding.CallerRowBinding
import app.ui.adapter.ContactSearchAdapter
import app.ui.adapter.FullscreenImageAdapter
import app.sheets.UnsplashGallerySheet
import app.sheets.FeedbackSheet
import app.sheets.ThemeChooserSheet
import app.prefs.AppUtils
import app.prefs.AppHelper
import app.prefs.CacheFileManager
import answeringstyle.GoogleLAnsweringStyle
import app.dialogs.RetryRecordingDialog
import java.io.File
import java.io.FileOutputStream
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The action value alone decides how owner is cast, so every creator must pair each code with the
 * matching owner type shown in the branches below.
 */
class ViewClickListener(@JvmField val owner: Any, @JvmField val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Unchecked cast; the owner must be the no-argument lambda that showPlaceHolder
                // passed in.
                val clickAction = owner as () -> Unit
                BaseActivity.invokePlaceHolderClick(clickAction, v)
            }
            // Closes the answering style's call activity.
            1 -> {
                (owner as GoogleLAnsweringStyle).callActivity.finish()
            }
            2 -> {
                val activity = owner as ImageEditorActivity
                val binding = activity.binding

                // Without an input URI, the existing imageUri string is returned as the result
                // unchanged, and no rendering or file write takes place.
                if (activity.inputUri == null) {
                    val uriToSend = activity.imageUri
                    val resultIntent = Intent().apply {
                        data = Uri.parse(uriToSend)
                    }
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finish()
                } else {
                    // Rendering and saving below run synchronously inside this click callback.
                    activity.showProgressBar()

                    val mediaContainer: View = binding.sectionLayout
                    // render the container into a bitmap
                    val bitmap: Bitmap? = Bitmap.createBitmap(
                        mediaContainer.width,
                        mediaContainer.height,
                        Bitmap.Config.ARGB_8888
                    ).apply { mediaContainer.draw(Canvas(this)) }

                    if (bitmap != null) {
                        activity.hideProgressBar()

                        val cacheManager = CacheFileManager
                        cacheManager.createCacheDirectories()
                        val imageFolder = File(cacheManager.getImageCacheDirectory())
                        if (!imageFolder.exists()) {
                            imageFolder.mkdirs()
                        }

                        // The current time in milliseconds prefixes the name, so repeated exports
                        // write separate files instead of overwriting one another.
                        val imageFile = File(imageFolder, "${System.currentTimeMillis()}_ObreTia.jpeg")
                        val compressFormat = Bitmap.CompressFormat.JPEG
                        // JPEG quality on the 0–100 scale, trading some detail for a smaller file.
                        val quality = 80
                        // Save bitmap to file
                        imageFile.parentFile?.mkdirs()  // Create parent directories
                        imageFile.createNewFile()       // Create the file
                        // use closes the stream even if compress or flush throws.
                        FileOutputStream(imageFile).use { outputStream ->
                            bitmap.compress(compressFormat, quality, outputStream)
                            outputStream.flush()
                        }
                        val filePath = imageFile.absolutePath

                        val resultIntent = Intent().apply {
                            // The Uri is parsed from a bare absolute path, so it has no scheme,
                            // and the caller must read its path as a file location.
                            data = Uri.parse(filePath)
                        }
                        activity.setResult(Activity.RESULT_OK, resultIntent)
                        activity.finish()
                    } else {
                        activity.hideProgressBar()
                        AppUtils.showTryAgainToast(activity)
                    }
                }
            }
            // Simulates a tap on the row's image, so that view's own listener handles the click.
            3 -> {
                ((owner as CallerRowBinding).image as View).callOnClick()
            }
            4 -> {
                val activity = owner as ConfigureObretia
                // The user may pick any audio type. The choice comes back to the owning activity's
                // result handler with request code 103, and a missing picker app is caught and
                // reported by toast.
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "audio/*" }
                try {
                    activity.startActivityForResult(intent, 103)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.showToast(activity, activity.getString(R.string.no_app_for_this))
                }
            }
            5 -> {
                val recorder = owner as AudioRecorder
                // The dialog cannot be dismissed by tapping outside it; its Cancel and Record new
                // buttons close it.
                MaterialAlertDialogBuilder(recorder, R.style.MaterialAlertDialog_rounded).setCancelable(false).apply { RetryRecordingDialog(recorder).invoke(this) }.create().show()
            }
            // Passes the clicked view along with the activity.
            6 -> MainActivity.openContacts(owner as MainActivity, v)
            7 -> {
                val adapter = owner as FullscreenImageAdapter
                // Reports a newly created AdItem to the adapter's item listener.
                adapter.itemClick.onItemClick(FullscreenImageAdapter.Item.AdItem())
            }
            8 -> {
                (owner as ContactSearchAdapter).onClearHistory()
            }
            9 -> {
                (owner as UnsplashGallerySheet).dismiss()
            }
            10 -> {
                val sheet = owner as FeedbackSheet
                AppHelper.logEvent("MEH_EMOJI_3")
                // The event is logged before the sheet switches to its sad state.
                sheet.showSadState()
            }
            11 -> {
                (owner as ThemeChooserSheet).applyTheme(2)
            }
            12 -> {
                val fragment = owner as ContactsFragment
                val navController = NavHostFragment.findNavController(fragment)
                // Navigates only while contacts is still the current destination, so a second
                // quick tap after the first navigation does nothing.
                if (navController.currentDestination?.id == R.id.navigation_contacts) {
                    navController.navigate(R.id.navigation_search_user, null, null)
                }
            }
            13 -> {
                val fragment = owner as ObretiaFragment
                val activity = fragment.activity
                // Opens the drawer only when the fragment is hosted by Home; otherwise the click
                // is ignored.
                if (activity is Home) {
                    activity.openDrawer()
                }
            }
            14 -> {
                val fragment = owner as RecentFragment
                val navController = NavHostFragment.findNavController(fragment)
                // Same current-destination check as the contacts branch, here for the recent tab.
                if (navController.currentDestination?.id == R.id.navigation_recent) {
                    navController.navigate(R.id.navigation_search_user, null, null)
                }
            }
            15 -> {
                val fragment = owner as UsersFragment
                val navController = NavHostFragment.findNavController(fragment)
                // Runs the users-to-voicemail action only from the users destination.
                if (navController.currentDestination?.id == R.id.navigation_users) {
                    navController.navigate(R.id.action_navigation_users_to_navigation_voicemail, null, null)
                }
            }
            16 -> {
                val fragment = owner as SearchObretiaFragment
                // With an empty query the tap acts as back; otherwise it only clears the text, so
                // a second tap then goes back.
                if (fragment.searchQuery.length == 0) {
                    fragment.backBtn.callOnClick()
                } else {
                    fragment.searchText.setText(null)
                }
            }
            17 -> {
                val fragment = owner as MyObretiaFragment
                val navController = NavHostFragment.findNavController(fragment)
                // Runs the action to the incoming call screen only from its own source
                // destination.
                if (navController.currentDestination?.id == R.id.navigation_myctunes) {
                    navController.navigate(R.id.action_navigation_myctunes_to_navigation_incoming_callscreen, null, null)
                }
            }
            else -> {
                (owner as DialerFragment).appendDigit('4')
            }
        }
    }
}

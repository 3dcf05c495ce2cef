package app.prefs

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

// Kotlin extension forms of AppUtils helpers, imported as app.prefs.show, app.prefs.visible, ...

fun View.show() = AppUtils.show(this)

/** VISIBLE when [show], otherwise GONE. */
fun View.visible(show: Boolean) = AppUtils.setVisible(this, show)

fun log(message: String) = AppUtils.log(message)

fun showToast(context: Context, message: String?) = AppUtils.showToast(context, message)

fun Context.resolveThemeAttribute(
    attribute: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int = AppUtils.resolveThemeAttribute(this, attribute, typedValue, resolveRefs)

fun ImageView.tintImage(context: Context, colorRes: Int) = AppUtils.setTint(this, context, colorRes)

fun Long.relativeTime(): String = AppUtils.relativeTime(this)

fun String.resolveMediaPath(): String = AppUtils.resolveMediaPath(this)

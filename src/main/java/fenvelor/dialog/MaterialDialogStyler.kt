/*
 * Lays out and styles Material Dialogs as a dialog behavior. It sizes the window against the
 * screen and margins, inflates the base layout and paints its background. It picks a light or dark
 * theme and moves focus to an action button after showing. The library calls these hooks;
 * createView's root is the view that getDialogLayout later casts back.
 */
package fenvelor.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager.LayoutParams
import androidx.annotation.StyleRes
import biz.obretia.fenvelor.R
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import com.afollestad.materialdialogs.internal.main.DialogLayout
import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton

@Suppress("DEPRECATION")
object MaterialDialogStyler : DialogBehavior {
    override fun setWindowConstraints(
        context: Context,
        window: Window,
        view: DialogLayout,
        maxHeight: Int?
    ) {
        // Resize mode makes the window shrink when the soft keyboard opens, instead of the
        // keyboard covering the dialog.
        window.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val wm = window.windowManager
        if (wm != null) {
            val res = context.resources
            val display = Point()
            wm.defaultDisplay.getSize(display)
            val width = display.x
            val height = display.y
            // Height limit is the screen height minus the vertical margin on both sides, e.g. 2000
            // px screen and 48 px margin gives 1904 px.
            view.maxHeight =
                (height - res.getDimensionPixelSize(R.dimen.md_dialog_vertical_margin) * 2)

            LayoutParams().run {
                copyFrom(window.attributes)
                // Width is the smaller of the maximum width and the screen minus both side
                // margins, e.g. min(560, 1080 - 2*32 = 1016) = 560 px.
                this.width = Math.min(
                    res.getDimensionPixelSize(R.dimen.md_dialog_max_width),
                    width - res.getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin) * 2
                )
                // The edited copy keeps all other attributes and is assigned back, because the
                // width change takes effect only once the window receives it.
                window.attributes = this
            }
        }
    }

    override fun setBackgroundColor(view: DialogLayout, bgColor: Int, radius: Float) {
        // The layout's own corner radii get the radius in the first four entries and zero in the
        // last four, while the drawable rounds all its corners by the same radius.
        view.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        val shape = GradientDrawable().apply { cornerRadius = radius }
        shape.setColor(bgColor)
        view.background = shape
    }

    @SuppressLint("InflateParams")
    override fun createView(
        context: Context,
        window: Window,
        layoutInflater: LayoutInflater,
        dialog: MaterialDialog
    ): ViewGroup {
        // No parent is passed, so the inflated root must itself be a DialogLayout for
        // getDialogLayout's cast to succeed.
        val layout = layoutInflater.inflate(R.layout.md_dialog_base, null, false)
        return layout as ViewGroup
    }

    private class PositiveButtonFocuser(val button: DialogActionButton) : Runnable {
        override fun run() {
            button.requestFocus()
        }
    }

    private class NegativeButtonFocuser(val button: DialogActionButton) : Runnable {
        override fun run() {
            button.requestFocus()
        }
    }

    @StyleRes
    override fun getThemeRes(dark: Boolean): Int {
        return if (dark) R.style.MD_Dark else R.style.MD_Light
    }

    override fun onPreShow(dialog: MaterialDialog)
        = Unit

    // Focuses action button 2 when it is shown, otherwise action button 1
    override fun onPostShow(dialog: MaterialDialog) {
        // Only a button that has been laid out is focused; when neither has been, focus is not
        // moved. Posting defers requestFocus until the view's queued layout work has run.
        var button: DialogActionButton = dialog.getActionButton(WhichButton.NEGATIVE)
        if (button.isLaidOut) {
            button.post(NegativeButtonFocuser(button))
            return
        }
        button = dialog.getActionButton(WhichButton.POSITIVE)
        if (button.isLaidOut) {
            button.post(PositiveButtonFocuser(button))
        }
    }

    override fun onDismiss(): Boolean = false

    override fun getDialogLayout(root: ViewGroup): DialogLayout {
        return root as DialogLayout
    }
}

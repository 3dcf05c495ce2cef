package app.dorvotix

import android.view.ViewTreeObserver
import app.prefs.AppUtils

/**
 * Runs once, on the first layout of the call card after a call swap: it removes itself and shows
 * or hides the keypad again as [CallCardFragment.isToggled] says, since the swap re-lays the card.
 */
class LayoutListener(private val fragment: CallCardFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val observer = fragment.rootView?.viewTreeObserver ?: return
        if (!observer.isAlive) return
        observer.removeOnGlobalLayoutListener(this)
        fragment.toggleView?.let { AppUtils.setVisible(it, fragment.isToggled) }
    }
}

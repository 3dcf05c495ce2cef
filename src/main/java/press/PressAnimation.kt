package press

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Press feedback for buttons: the view shrinks a little while it is held down and springs back on
 * release. The touch is not consumed, so clicks still reach the view's click listener.
 */
object PressAnimation {

    private const val PRESSED_SCALE = 0.95f
    private const val DURATION_MS = 100L

    @JvmStatic
    @SuppressLint("ClickableViewAccessibility")
    fun attachTo(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> animateScale(v, PRESSED_SCALE)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> animateScale(v, 1f)
            }
            false
        }
    }

    private fun animateScale(view: View, scale: Float) {
        view.animate().cancel()
        view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION_MS).start()
    }
}

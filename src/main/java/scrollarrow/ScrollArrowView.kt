package scrollarrow

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/**
 * Arrow hint drawn in a list's overlay, telling that more items lie past that edge. It is never
 * added to a parent, so it carries its own layout params (full width, own height).
 */
class ScrollArrowView(context: Context) : AppCompatImageView(context) {
    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        scaleType = ImageView.ScaleType.CENTER
    }
}

/*
 * Shows a list with an up arrow and a down arrow drawn in the view's overlay, above the items and
 * not scrolled with them. Measuring sizes the arrows against the list, layout places one below the
 * top inset and one at the bottom edge, and scrolling shows or hides each.
 */
package biz.obretia.fenvelor.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.obretia.fenvelor.R
import scrollarrow.ScrollArrowView

class DialogRecyclerView(
    context: Context, attrs: AttributeSet?
): RecyclerView(
    context, attrs
) {
    @JvmField
    val topArrow = ScrollArrowView(context)
    @JvmField
    val bottomArrow = ScrollArrowView(context)
    @JvmField
    val verticalInset =
        try {
            // Falls back to 0 when the dimension can't be read, so construction still succeeds.
            context.resources.getDimensionPixelSize(R.dimen.spacing_medium)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

    init {
        // Only the top padding changes, pushing the first item down by the same inset the top
        // arrow is placed at.
        setPadding(paddingLeft, verticalInset, paddingRight, paddingBottom)
        overScrollMode = OVER_SCROLL_NEVER
        topArrow.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp)
        bottomArrow.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp)
        // Views in the overlay aren't laid out by the RecyclerView, so onMeasure and onLayout size
        // and place them by hand.
        overlay.apply {
            add(topArrow)
            add(bottomArrow)
        }
    }

    // Hides each arrow once the list has reached that end.
    override fun onScrolled(dx: Int, dy: Int) {
        (layoutManager as LinearLayoutManager).run {
            topArrow.visibility =
                if (findFirstCompletelyVisibleItemPosition() < 1) {
                    INVISIBLE
                } else {
                    VISIBLE
                }
            bottomArrow.visibility =
                if (findLastCompletelyVisibleItemPosition() == itemCount - 1) {
                    INVISIBLE
                } else {
                    VISIBLE
                }
        }
    }

    override fun onLayout(
        changed: Boolean, left: Int, top: Int, right: Int, bottom: Int
    ) {
        super.onLayout(
            changed, left, top, right, bottom
        )
        verticalInset.let {
            topArrow.layout(
                0, it, right - left, (it + topArrow.measuredHeight)
            )
        }
        // Coordinates are relative to this view, hence right - left and bottom - top.
        bottomArrow.layout(
            0, (measuredHeight - bottomArrow.measuredHeight),
            right - left,
            bottom - top
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureArrow(topArrow)
        measureArrow(bottomArrow)
    }

    /**
     * Uses this view's current width and height as an exact parent spec with no padding.
     */
    fun measureArrow(
        arrow: ScrollArrowView
    ) = arrow.measure(
        getChildMeasureSpec(
            makeMeasureSpec(
                width,
                EXACTLY
            ), 0,
            arrow.layoutParams.width
        ),
        getChildMeasureSpec(
            makeMeasureSpec(
                height,
                EXACTLY
            ), 0,
            arrow.layoutParams.height
        )
    )
}

/*
 * Supplies sticky-header views for a RecyclerView, keyed by the adapter's id for a position. On a
 * cache miss, getView creates and binds a holder through the adapter, measures its view against
 * the parent's size and padding, lays it out at the origin and stores it under the id. Later
 * positions with the same id get that stored view back without rebinding. The measuring axis
 * depends on the direction reported for the parent.
 */
package recyclerview.cache;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.StickyHeaderAdapter;
import orientation.LayoutDirection;
import orientation.LayoutDirectionSource;
import androidx.collection.LongSparseArray;

/**
 * Implementation of {@link ViewProvider} that caches header views by header id in a
 * {@link LongSparseArray}. A view is measured and laid out when it is first created.
 */
public class MeasuredViewCache implements ViewProvider{

    /**
     * Cache containing header views currently in use. Map: key= header id, value= view
     */
    public final LongSparseArray<View> viewCache = new LongSparseArray<>();

    /**
     * Supplies header ids, creates header holders and binds them.
     */
    public final StickyHeaderAdapter adapter;
    /**
     * Cast to LayoutDirection in getView to read the parent's orientation.
     */
    public final LayoutDirectionSource layoutDirection;


    public MeasuredViewCache(StickyHeaderAdapter adapter, LayoutDirectionSource layoutDirection) {
        this.adapter = adapter;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public View getView(RecyclerView parent, int position) {
        // Positions sharing an id share one view, bound to whichever position was requested first.
        long headerId = adapter.getItemId(position);
        View headerView = viewCache.get(headerId);

        if (headerView == null) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent);
            adapter.bindViewHolder(holder, position);
            headerView = holder.itemView;

            final int widthSpec;
            final int heightSpec;

            // getChildMeasureSpec below reads width and height from the layout params, so a view
            // without params gets WRAP_CONTENT in both directions.
            if (headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // 1 stands for a vertical layout
            if (((LayoutDirection) layoutDirection).getLayoutDirection(parent) == 1) {
                // Vertical case: the width is fixed to the parent's width, and the height is left
                // free so the header takes its natural height.
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(),
                        View.MeasureSpec.UNSPECIFIED);
            } else {
                // Horizontal case: the height is fixed to the parent's height, and the width is
                // left free.
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(),
                        View.MeasureSpec.EXACTLY);
            }

            // The parent's padding is subtracted from an EXACTLY spec. For example, with a width
            // of 1080 and padding of 16 on each side, MATCH_PARENT gives EXACTLY 1048 and
            // WRAP_CONTENT gives AT_MOST 1048.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(),
                    headerView.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(),
                    headerView.getLayoutParams().height);

            headerView.measure(childWidth, childHeight);
            // Laid out at 0,0 with its measured size; positioning over the list is left to whoever
            // draws the view.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());

            // Nothing in this class removes entries, so a cached view is reused as-is for every
            // later request with this id.
            viewCache.put(headerId, headerView);
        }
        return headerView;
    }
}

package orientation;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells the scroll direction of a RecyclerView (LinearLayoutManager.HORIZONTAL or VERTICAL).
 */
public interface LayoutDirectionSource {
    int getLayoutDirection(RecyclerView recyclerView);
}

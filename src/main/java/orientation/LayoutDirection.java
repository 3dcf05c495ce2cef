package orientation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reads the direction from the list's LinearLayoutManager; any other layout manager is refused.
 */
public class LayoutDirection implements LayoutDirectionSource {
    @Override
    public int getLayoutDirection(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation();
        }
        throw new IllegalStateException("LayoutDirection can only be used with a LinearLayoutManager.");
    }
}

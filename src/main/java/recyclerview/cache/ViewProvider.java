package recyclerview.cache;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands out the header view for an adapter position of a RecyclerView.
 */
public interface ViewProvider {
    View getView(RecyclerView parent, int position);
}

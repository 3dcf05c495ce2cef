/*
 * Reports the last visible item of a list while it scrolls: on each scroll callback it reads the
 * RecyclerView's layout manager and passes the last visible position to the subclass hook. Only a
 * LinearLayoutManager or a subclass of it is accepted; any other layout manager, or none, throws
 * IllegalArgumentException.
 */
package app.ads;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// Reports the last visible item position of a LinearLayoutManager on every scroll
public abstract class LastItemScrollListener extends RecyclerView.OnScrollListener  {
    public abstract void onLastVisibleItemChanged(int lastVisibleItemPosition);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager linearLayoutManager = recyclerView.getLayoutManager();
        if (linearLayoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager2 = (LinearLayoutManager) linearLayoutManager;
            linearLayoutManager2.getItemCount();
            // findLastVisibleItemPosition gives RecyclerView.NO_POSITION (-1) when no item is
            // visible, so implementations must accept -1.
            onLastVisibleItemChanged(linearLayoutManager2.findLastVisibleItemPosition());
            return;
        }
        throw new IllegalArgumentException("Expected recyclerview to have linear layout manager".toString());
    }
}

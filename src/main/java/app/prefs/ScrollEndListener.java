/*
 * Calls a callback when a RecyclerView can no longer scroll down.
 */
package app.prefs;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ScrollEndListener extends RecyclerView.OnScrollListener {
    public final RecyclerView recyclerView;
    public final Function0<Unit> onScrolledToEnd;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Checks the stored view, not the parameter, and runs on every scroll state change while
        // at the bottom, so the callback can fire several times during one gesture.
        if (!this.recyclerView.canScrollVertically(1)) {
            this.onScrolledToEnd.invoke();
        }

    }

    public ScrollEndListener(RecyclerView recyclerView, Function0<Unit> onScrolledToEnd) {
        this.recyclerView = recyclerView;
        this.onScrolledToEnd = onScrolledToEnd;
    }
}

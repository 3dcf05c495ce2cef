/*
 * Refreshes a single row of the CallHistory list at a fixed position when run.
 */
package app.dialer.coroutines;

import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.ui.activities.dialer.CallHistory;
import kotlin.jvm.internal.Intrinsics;

public final class ItemChangedRunnable implements Runnable {
    public final CallHistory activity;
    public final int position;

    public ItemChangedRunnable(CallHistory callHistory, int i) {
        this.activity = callHistory;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CallHistory this$0 = this.activity;
        int i = this.position;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        RecyclerView.Adapter adapter = this$0.adapter;
        // Before the activity has set an adapter, the run does nothing.
        if (adapter != null) {
            adapter.notifyItemChanged(i);
        }
    }
}

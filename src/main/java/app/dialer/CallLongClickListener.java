/*
 * On a long press of a recent-call row, looks up the ObretiaRecentCall at the holder's current
 * adapter position. It sends that call, together with the row's callNow image view, to the
 * adapter's listener as a ViewClickEvent. The holder, adapter and row binding are fixed when the
 * listener is built.
 */
package app.dialer;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemRecentBinding;

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall;

import kotlin.jvm.internal.Intrinsics;

public final class CallLongClickListener implements View.OnLongClickListener {
    public final RecentAdapter.RecentCallViewHolder holder;
    public final RecentAdapter adapter;
    public final ItemRecentBinding binding;

    public CallLongClickListener(RecentAdapter.RecentCallViewHolder recentCallViewHolder, RecentAdapter recentAdapter, ItemRecentBinding itemRecentBinding) {
        this.holder = recentCallViewHolder;
        this.adapter = recentAdapter;
        this.binding = itemRecentBinding;
    }

    @Override
    public final boolean onLongClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        RecentAdapter recentAdapter = this.adapter;
        ItemRecentBinding itemBinding = this.binding;
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        Intrinsics.checkNotNullParameter(recentAdapter, "this$0");
        Intrinsics.checkNotNullParameter(itemBinding, "$this_run");
        RecentAdapter.AdapterEventListener listener;
        // No event is sent when the binding position is negative, for example when the holder is
        // no longer attached to an item, when the call list is empty, or when the listener is
        // null.
        if (viewHolder.getBindingAdapterPosition() >= 0 && !recentAdapter.getRecentCalls().isEmpty() &&
            (listener = recentAdapter.listener) != null) {
            // The cast requires every item in this adapter to be a ObretiaRecentCall.
            ObretiaRecentCall obretiaCall = (ObretiaRecentCall) recentAdapter.getRecentCalls().get(viewHolder.getBindingAdapterPosition());
            ImageView callNow = itemBinding.callNow;
            Intrinsics.checkNotNullExpressionValue(callNow, "callNow");
            listener.onAdapterEvent(new RecentAdapter.AdapterEvent.ViewClickEvent(obretiaCall, callNow));
        }
        // Returns true in every case, so the long press is consumed even when no event was sent.
        return true;
    }
}

/*
 * Keeps the blocked-numbers screen in sync with a LiveData list. When AppUtils.needsAdapter says
 * the RecyclerView needs one, it builds a BlockedNumbersAdapter wired to a
 * BlockedNumberClickHandler. Otherwise it diffs the old and new lists and sends only the changes
 * to the existing adapter. Each time, it then switches between the list and an empty-state panel
 * whose button runs NavigateUpAction.
 */
package app.billing;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.BlockedNumber;
import biz.obretia.fenvelor.ui.fragment.leftmenu.BlockedFragment;

import app.prefs.AppUtils;
import app.ui.adapter.BlockedNumberDiffCallback;
import app.ui.adapter.BlockedNumbersAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BlockedListObserver implements Observer<List<BlockedNumber>> {

    public final BlockedFragment fragment;

    public BlockedListObserver(BlockedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<BlockedNumber> it) {
        BlockedFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (AppUtils.needsAdapter(fragment.getRecyclerView())) {
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            BlockedNumberClickHandler clickHandler = new BlockedNumberClickHandler(fragment);
            fragment.adapter = new BlockedNumbersAdapter(it, context, clickHandler);
            fragment.getRecyclerView().setAdapter(fragment.adapter);
        } else {
            BlockedNumbersAdapter adapter = fragment.adapter;
            // If the fragment has no adapter yet, the diff is skipped, but the empty-state toggle
            // below still runs.
            if (adapter != null) {
                // The diff is computed while adapter.numbers still holds the old list. The list is
                // swapped before the updates are dispatched, so the adapter's item lookups match
                // the change notifications.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BlockedNumberDiffCallback(adapter, it), true);
                adapter.numbers = it;
                diffResult.dispatchUpdatesTo(adapter);
            }
        }
        // An empty list hides the RecyclerView and shows the empty panel; any non-empty list
        // reverses both.
        if (it.isEmpty()) {
            AppUtils.hide(fragment.getRecyclerView());
            fragment.showEmptyState(R.string.obretia_blocked_none, R.string.number_blocked_none_desc, R.string.nav_close,
                    R.drawable.ic_empty_pana, new NavigateUpAction(fragment));
        } else {
            AppUtils.show(fragment.getRecyclerView());
            fragment.hideEmptyState();
        }
    }
}

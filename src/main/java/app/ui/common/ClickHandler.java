/*
 * Routes clicks from several recycler adapters and one caller-details screen through one listener
 * class. Each instance keeps a receiver, an argument and a kind fixed at construction. In the list
 * cases the argument is a view holder: its adapter position at click time indexes the adapter's
 * items, and the item found goes to the adapter's callback, sometimes with the action "call_now".
 * Kind 0 forwards an accent item. Any kind outside 0 to 8 opens a block-number dialog.
 */
package app.ui.common;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callerid.jobs.BlockNumberDialogBuilder;
import app.dialer.SearchResultsAdapter;
import app.ui.adapter.CategoryAdapter;
import app.ui.adapter.ContactListAdapter;
import app.dialer.ContactSearchAdapter;
import app.ui.adapter.ObretiaAdapter;
import app.ui.adapter.FullscreenObretiaAdapter;
import app.ui.adapter.UsersAdapter;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.ExtraCell;
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;
import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails;
import kotlin.ResultKt;

// Shared click listener; kind selects which adapter or screen handles the click.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Decides how onClick casts target and argument, so a kind that does not match the pair it was
     * built with fails with ClassCastException.
     */
    public final int kind;
    /**
     * The adapter, listener or fragment that receives the click.
     */
    public final Object target;
    public final Object argument;

    public ClickHandler(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Built by AccentViewHolder.bind as ClickHandler(listener, item, 0).
                AdapterState.Listener listener = (AdapterState.Listener) target;
                ItemKind item = (ItemKind) argument;
                listener.onAccentClick(item);
                return;
            }
            case 1: {
                CategoryAdapter adapter = (CategoryAdapter) target;
                RecyclerView.ViewHolder holder = (CategoryAdapter.CategoryViewHolder) argument;
                // The position is read when the click happens, not when the holder was bound, so
                // the current item is used. If the holder is no longer bound,
                // getBindingAdapterPosition returns NO_POSITION (-1) and the click is ignored.
                if (holder.getBindingAdapterPosition() < 0) return;
                adapter.onCategoryClick.invoke(adapter.categories.get(holder.getBindingAdapterPosition()));
                return;
            }
            case 2: {
                ObretiaAdapter adapter = (ObretiaAdapter) target;
                RecyclerView.ViewHolder holder = (ObretiaAdapter.ObretiaViewHolder) argument;
                // With no event listener set, the click is dropped before the position is even
                // read.
                ObretiaAdapter.AdapterEventListener listener = adapter.eventListener;
                if (listener != null) {
                    if (holder.getBindingAdapterPosition() < 0) return;
                    // The click event carries both the clicked view and the item, so the receiver
                    // can anchor UI to that view.
                    Obretia obretia = (Obretia) adapter.items.get(holder.getBindingAdapterPosition());
                    listener.onEvent(new ObretiaAdapter.AdapterEvent.ItemClickEvent(view, obretia));
                }
                return;
            }
            case 3: {
                FullscreenObretiaAdapter adapter = (FullscreenObretiaAdapter) target;
                RecyclerView.ViewHolder holder = (FullscreenObretiaAdapter.ImageViewHolder) argument;
                // Same stale-holder check as case 1; the item at that position is cast to Obretia
                // before the callback runs.
                if (holder.getBindingAdapterPosition() < 0) return;
                adapter.onItemClick.invoke((Obretia) adapter.items.get(holder.getBindingAdapterPosition()));
                return;
            }
            case 4: {
                ContactListAdapter adapter = (ContactListAdapter) target;
                RecyclerView.ViewHolder holder = (ContactListAdapter.ExtraCellViewHolder) argument;
                if (holder.getBindingAdapterPosition() < 0) return;
                // Indexes filteredList rather than a full list, so the position matches the rows
                // the adapter currently shows.
                adapter.onExtraCellClick.invoke((ExtraCell) adapter.filteredList.get(holder.getBindingAdapterPosition()));
                return;
            }
            case 5: {
                ContactSearchAdapter adapter = (ContactSearchAdapter) target;
                RecyclerView.ViewHolder holder = (ContactSearchAdapter.ContactViewHolder) argument;
                // Any exception from the action is kept as a failure result (ResultKt.createFailure), so a failing click is
                // absorbed here. The other cases let exceptions propagate.
                try {
                    adapter.getOnContactSelectedCallback().invoke((SimpleContact) adapter.getItems().get(holder.getBindingAdapterPosition()), "call_now");
                } catch (Exception e) {
                    ResultKt.createFailure(e);
                }
                return;
            }
            case 6: {
                UsersAdapter adapter = (UsersAdapter) target;
                RecyclerView.ViewHolder holder = (UsersAdapter.ObretiaViewHolder) argument;
                UsersAdapter.ClickListener listener = adapter.listener;
                if (holder.getBindingAdapterPosition() < 0) return;
                Obretia obretia = (Obretia) adapter.items.get(holder.getBindingAdapterPosition());
                listener.onEvent(new UsersAdapter.ClickEvent.ObretiaViewClick(obretia, view));
                return;
            }
            case 7: {
                SearchResultsAdapter adapter = (SearchResultsAdapter) target;
                RecyclerView.ViewHolder holder = (SearchResultsAdapter.CallerInfoViewHolder) argument;
                if (holder.getBindingAdapterPosition() < 0) return;
                // Like the contact cases, a chosen caller is always passed with the action
                // "call_now".
                adapter.onCallerInfoClick.invoke((ObretiaCallerInfo) adapter.items.get(holder.getBindingAdapterPosition()), "call_now");
                return;
            }
            case 8: {
                // The same adapter class as case 5, named in full. Here an unbound holder returns
                // early and exceptions propagate instead of being absorbed.
                app.dialer.ContactSearchAdapter adapter = (app.dialer.ContactSearchAdapter) target;
                RecyclerView.ViewHolder holder = (app.dialer.ContactSearchAdapter.ContactViewHolder) argument;
                if (holder.getBindingAdapterPosition() < 0) return;
                adapter.getOnContactSelectedCallback().invoke(adapter.getItems().get(holder.getBindingAdapterPosition()), "call_now");
                return;
            }
            default: {
                // Kinds 9 and above, and negative kinds, land here, so target must be a
                // CallerIDDetails fragment and argument the caller it shows.
                CallerIDDetails fragment = (CallerIDDetails) target;
                ObretiaCallerInfo callerInfo = (ObretiaCallerInfo) argument;
                FragmentActivity activity = fragment.requireActivity();
                BlockNumberDialogBuilder dialogSetup = new BlockNumberDialogBuilder(fragment, callerInfo);
                // The dialog is anchored to the fragment's activity and uses the rounded Material
                // dialog style.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_rounded);
                // Back presses and outside taps do not dismiss it, so only the dialog's own
                // actions can close it.
                builder.setCancelable(false);
                // BlockNumberDialogBuilder fills in the builder for this caller before create()
                // and show().
                dialogSetup.invoke(builder);
                builder.create().show();
                return;
            }
        }
    }
}

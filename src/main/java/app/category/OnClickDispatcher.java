/*
 * A single click listener class whose caseId picks one of eight behaviours, so source and argument
 * are untyped and each branch casts them as it needs. Case 0 opens the full-screen viewer at the
 * tapped image. Cases 1 to 5 look up the tapped row in a RecyclerView adapter by the holder's
 * binding position and pass it to that adapter's callback. Case 6 marks a caller as not spam and
 * starts a coroutine, and any other id runs a wrapped listener and dismisses a snackbar. A wrong
 * cast throws ClassCastException at click time.
 */
package app.category;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.data.othermodel.ExtraCell;
import biz.obretia.fenvelor.data.othermodel.VMList;
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;
import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact;
import biz.obretia.fenvelor.ui.activities.categories.AddCategories;
import biz.obretia.fenvelor.ui.activities.categories.FullscreenImageViewer;
import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.ui.adapter.ContactSearchAdapter;
import app.ui.adapter.MessageAdapter;
import app.dialer.SearchResultsAdapter;
import app.voicemail.VoicemailAdapter;
import app.callerid.jobs.MarkNotSpamContinuation;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**Single class to handle multiple click listeners.*/
public final class OnClickDispatcher implements View.OnClickListener {
	// selects which listener this instance acts as
	public final int caseId;
	/**
	 * Holds the screen, adapter, fragment or snackbar, except in case 4, where it holds the view
	 * holder.
	 */
	public final Object source;
	/**
	 * Holds the second object a branch needs. In case 4 this is the adapter, the reverse of cases
	 * 1 to 3 and 5.
	 */
	public final Object argument;

	public OnClickDispatcher(Object source, Object argument, int caseId) {
		this.caseId = caseId;
		this.source = source;
		this.argument = argument;
	}

	@Override public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                AddCategories categories = (AddCategories) this.source;
                String path = (String) this.argument;
                int flag = AddCategories.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(categories, "this$0");
                Intrinsics.checkNotNullParameter(path, "$imagePath");
                Intent intent = new Intent(categories, FullscreenImageViewer.class);
                // The whole imageUrls list is sent along with a start index. indexOf finds the
                // first equal entry, so a duplicated path opens at its first occurrence, and a
                // path no longer in the list gives -1.
                intent.putExtra("images", categories.imageUrls);
                intent.putExtra("start_position", categories.imageUrls.indexOf(path));
                intent.putExtra("should_center_crop", true);
                categories.startActivity(intent);
                return;
            }
            case 1: {
                ContactSearchAdapter adapter = (ContactSearchAdapter) this.source;
                RecyclerView.ViewHolder holder = (ContactSearchAdapter.ExtraCellViewHolder) this.argument;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$viewHolderExtraCell");
                // A position of -1 means the holder's row is gone or not yet laid out, so the
                // click is ignored rather than indexing items with -1.
                if (holder.getBindingAdapterPosition() == -1) return;
                // The item at that position is cast to ExtraCell, so any other item type at that
                // position would throw.
                ExtraCell cell = (ExtraCell) adapter.items.get(holder.getBindingAdapterPosition());
                adapter.actionListener.onAction(new ContactSearchAdapter.ClickAction.ExtraCellClick(cell));
                return;
            }
            case 2: {
                ContactSearchAdapter adapter = (ContactSearchAdapter) this.source;
                RecyclerView.ViewHolder holder = (ContactSearchAdapter.CallerViewHolder) this.argument;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                if (holder.getBindingAdapterPosition() == -1) return;
                // Unlike case 1, the item goes to a function callback together with an action
                // string, not to actionListener.
                adapter.onCallerClick.invoke((ObretiaCallerInfo) adapter.items.get(holder.getBindingAdapterPosition()), "CLRID_OPEN");
                return;
            }
            case 3: {
                MessageAdapter adapter = (MessageAdapter) this.source;
                RecyclerView.ViewHolder holder = (MessageAdapter.MessageVmsgVH) this.argument;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                if (holder.getBindingAdapterPosition() == -1) return;
                // Reads voiceMessageArrayList directly, so that list must line up with the
                // adapter's positions.
                adapter.listener.onMessageClick(adapter.voiceMessageArrayList.get(holder.getBindingAdapterPosition()));
                return;
            }
            case 4: {
                RecyclerView.ViewHolder holder = (SearchResultsAdapter.ContactSuggestionViewHolder) this.source;
                SearchResultsAdapter adapter = (SearchResultsAdapter) this.argument;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Applies the same -1 guard as the other adapter cases, with the test inverted.
                if (holder.getBindingAdapterPosition() != -1) {
                    adapter.onContactClick.invoke((SimpleContact) adapter.items.get(holder.getBindingAdapterPosition()), "OPEN_DETAIL");
                    return;
                }
                return;
            }
            case 5: {
                VoicemailAdapter adapter = (VoicemailAdapter) this.source;
                RecyclerView.ViewHolder holder = (VoicemailAdapter.VoicemailViewHolder) this.argument;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                if (holder.getBindingAdapterPosition() == -1) return;
                adapter.onVoicemailClick.invoke((VMList) adapter.getItems().get(holder.getBindingAdapterPosition()));
                return;
            }
            case 6: {
                CallerIDDetails fragment = (CallerIDDetails) this.source;
                ObretiaCallerInfo callerInfo = (ObretiaCallerInfo) this.argument;
                int defaultValue = CallerIDDetails.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(callerInfo, "$callerIDInfo");
                // The fragment's own handler runs first. The coroutine then runs in the view
                // lifecycle scope, so it is cancelled if the fragment's view is destroyed.
                fragment.onMarkNotSpamClicked();
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MarkNotSpamContinuation(fragment, callerInfo, null));
                return;
            }
            // Every caseId outside 0 to 6 lands here, so source must be a Snackbar and argument a
            // listener. The wrapped listener is invoked before the snackbar is dismissed.
            default:
                BaseTransientBottomBar snackbar = (Snackbar) this.source;
                View.OnClickListener listener = (View.OnClickListener) this.argument;
                // A null snackbar throws here, before the wrapped listener gets a chance to run.
                Objects.requireNonNull(snackbar);
                listener.onClick(view);
                snackbar.dismiss();
        }
    }
}

/*
 * Dispatches clicks for nine uses from one View.OnClickListener, with type picking the branch. The
 * uses are: 0 category, 1 item menu, 2 fullscreen user, 3 contact list item, 4 invite and 6 open
 * detail in ContactSearchAdapter, 5 extra cell in search results, 7 voicemail video message, and
 * any other value shows the unblock dialog on CallerIDDetails. Each adapter branch reads the item
 * at the holder's current binding position and hands it to a callback held by that adapter. target
 * and data are cast per branch, so they must match the type.
 */
package app.ui.adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.ExtraCell;
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;
import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.data.response.sync.Userctunes;
import biz.obretia.fenvelor.data.response.sync.VoiceMessage;
import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails;

import app.callerid.jobs.UnblockNumberDialogBuilder;
import app.dialer.ContactSearchAdapter;
import app.dialer.SearchResultsAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.ResultKt;
import app.voicemail.VoicemailMessagesAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class VideoClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;
    public final Object data;

    public VideoClickListener(Object target, Object data, int type) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    // The type selects which target and data this click was created for.
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CategoryAdapter categoryAdapter = (CategoryAdapter) this.target;
                CategoryAdapter.CategoryViewHolder holder = (CategoryAdapter.CategoryViewHolder) this.data;
                // A negative position means the holder is no longer bound (NO_POSITION), so the
                // click is dropped. The same check guards cases 1, 2, 3, 6 and 7.
                if (holder.getBindingAdapterPosition() < 0) break;
                categoryAdapter.onCategoryClick.invoke(categoryAdapter.categories.get(holder.getBindingAdapterPosition()));
                break;
            case 1:
                ObretiaAdapter obretiaAdapter = (ObretiaAdapter) this.target;
                ObretiaAdapter.ObretiaViewHolder ctuneHolder = (ObretiaAdapter.ObretiaViewHolder) this.data;
                if (ctuneHolder.getBindingAdapterPosition() < 0) break;
                Userctunes user = ((Obretia) obretiaAdapter.items.get(ctuneHolder.getBindingAdapterPosition())).getUserctunes();
                // Throws if the Obretia item has no Userctunes. The check runs before the listener
                // check, so it throws even when no listener is set.
                Intrinsics.checkNotNull(user);
                ObretiaAdapter.AdapterEventListener listener = obretiaAdapter.eventListener;
                if (listener != null) {
                    // The event carries the position read again at click time, together with the
                    // item's Userctunes.
                    listener.onEvent(new ObretiaAdapter.AdapterEvent.MenuEvent(ctuneHolder.getBindingAdapterPosition(), user));
                    break;
                }
                break;
            case 2:
                FullscreenObretiaAdapter fullscreenAdapter = (FullscreenObretiaAdapter) this.target;
                FullscreenObretiaAdapter.VideoViewHolder holder2 = (FullscreenObretiaAdapter.VideoViewHolder) this.data;
                if (holder2.getBindingAdapterPosition() < 0) break;
                fullscreenAdapter.onUserClick.invoke((Obretia) fullscreenAdapter.items.get(holder2.getBindingAdapterPosition()));
                break;
            case 3:
                ContactListAdapter contactListAdapter = (ContactListAdapter) this.target;
                ContactListAdapter.ObretiaViewHolder holder3 = (ContactListAdapter.ObretiaViewHolder) this.data;
                if (holder3.getBindingAdapterPosition() < 0) break;
                // filteredList can also hold non-Obretia items, so this cast relies on the
                // position belonging to an ObretiaViewHolder row.
                contactListAdapter.onObretiaClick.invoke((Obretia) contactListAdapter.filteredList.get(holder3.getBindingAdapterPosition()));
                break;
            case 4:
                ContactSearchAdapter searchAdapter = (ContactSearchAdapter) this.target;
                ContactSearchAdapter.ContactViewHolder holder4 = (ContactSearchAdapter.ContactViewHolder) this.data;
                // Failures, including a cast of a non-SimpleContact item, go to
                // ResultKt.createFailure (runCatching) instead of propagating.
                try {
                    // This case has no position check: a stale holder's -1 makes get throw, and
                    // the catch absorbs that like any other failure.
                    searchAdapter.getOnContactSelectedCallback().invoke((SimpleContact) searchAdapter.getItems().get(holder4.getBindingAdapterPosition()), "INVITE_NOW");
                } catch (Exception e) {
                    ResultKt.createFailure(e);
                }
                break;
            case 5:
                SearchResultsAdapter resultsAdapter = (SearchResultsAdapter) this.target;
                SearchResultsAdapter.ExtraCellViewHolder viewHolderExtraCell = (SearchResultsAdapter.ExtraCellViewHolder) this.data;
                try {
                    // Also unchecked: a -1 position or an item that is not an ExtraCell throws
                    // inside the try and is only logged.
                    ExtraCell extraCell = (ExtraCell) resultsAdapter.items.get(viewHolderExtraCell.getBindingAdapterPosition());
                    resultsAdapter.onExtraCellClick.invoke(extraCell);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case 6:
                ContactSearchAdapter dialerAdapter = (ContactSearchAdapter) this.target;
                ContactSearchAdapter.ContactViewHolder holder5 = (ContactSearchAdapter.ContactViewHolder) this.data;
                if (holder5.getBindingAdapterPosition() < 0) break;
                // Same callback as case 4 but with "OPEN_DETAIL", and the item is passed without a
                // cast.
                dialerAdapter.getOnContactSelectedCallback().invoke(dialerAdapter.getItems().get(holder5.getBindingAdapterPosition()), "OPEN_DETAIL");
                break;
            case 7:
                VoicemailMessagesAdapter messagesAdapter = (VoicemailMessagesAdapter) this.target;
                VoicemailMessagesAdapter.MyVideoViewHolder holder6 = (VoicemailMessagesAdapter.MyVideoViewHolder) this.data;
                if (holder6.getBindingAdapterPosition() < 0) break;
                messagesAdapter.onMessageClick.invoke((VoiceMessage) messagesAdapter.messages.get(holder6.getBindingAdapterPosition()));
                break;
            default:
                CallerIDDetails detailsFragment = (CallerIDDetails) this.target;
                ObretiaCallerInfo callerIDInfo = (ObretiaCallerInfo) this.data;
                int i = CallerIDDetails.DEFAULT_VALUE;
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the click arrives.
                FragmentActivity requireActivity = detailsFragment.requireActivity();
                UnblockNumberDialogBuilder unblockNumberDialogBuilder = new UnblockNumberDialogBuilder(detailsFragment, callerIDInfo);
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(requireActivity, R.style.MaterialAlertDialog_rounded);
                // Back presses and taps outside do not dismiss this dialog.
                dialogBuilder.setCancelable(false);
                // The builder is configured before create(), because settings applied afterwards
                // would not reach the dialog that is shown.
                unblockNumberDialogBuilder.invoke(dialogBuilder);
                dialogBuilder.create().show();
                break;
        }
    }
}

/*
 * Routes row clicks from several adapters, plus one fragment action, through a single listener
 * class whose kind field selects how owner and payload are cast and which callback gets the click.
 * Kinds 0 to 7 each read the holder's current binding position, ignore the click when it is
 * negative, and pass the item or position at that index to the owning adapter's callback. Any
 * other kind opens the call history screen for a caller. owner and payload must match the kind, or
 * the casts throw ClassCastException.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialer.ContactsAdapter;
import app.dialer.RecentAdapter;
import app.voicemail.VoicemailMessagesAdapter;

import biz.obretia.fenvelor.data.othermodel.ExtraCell;
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall;
import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.data.response.sync.VoiceMessage;
import biz.obretia.fenvelor.ui.activities.dialer.CallHistory;
import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * Nothing is checked here; a mismatch between kind and argument types only fails when onClick
     * runs.
     */
    public ViewClickListener(Object owner, Object payload, int n) {
        this.kind = n;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View p) {
        switch (this.kind) {

            case 0:
                VideoAdapter adapter = (VideoAdapter) this.owner;
                RecyclerView.ViewHolder holder = (VideoAdapter.VideoViewHolder) this.payload;
                // getBindingAdapterPosition returns NO_POSITION (-1) for an unbound holder, so "<
                // 0" drops clicks that arrive after the row was removed.
                if (holder.getBindingAdapterPosition() < 0) break;
                adapter.listener.onEvent(new VideoAdapter.VideoEvent.Selected(holder.getBindingAdapterPosition()));
                break;
            case 1:
                CategoryAdapter2 adapter2 = (CategoryAdapter2) this.owner;
                CategoryAdapter2.CategoryViewHolder holder2 = (CategoryAdapter2.CategoryViewHolder) this.payload;
                if (holder2.getBindingAdapterPosition() < 0) break;
                // onClick receives both the list entry and its position.
                adapter2.onClick.invoke(adapter2.list.get(holder2.getBindingAdapterPosition()), holder2.getBindingAdapterPosition());
                break;
            case 2:
                FullscreenImageAdapter adapter3 = (FullscreenImageAdapter) this.owner;
                FullscreenImageAdapter.VideoViewHolder holder3 = (FullscreenImageAdapter.VideoViewHolder) this.payload;
                if (holder3.getBindingAdapterPosition() < 0) break;
                // The entry is wrapped in an ImageItem, so items must hold a String at this index.
                adapter3.itemClickListener.onItemClick(
                        new FullscreenImageAdapter.Item.ImageItem((String) adapter3.items.get(holder3.getBindingAdapterPosition())));
                break;
            case 3:
                ContactSearchAdapter adapter4 = (ContactSearchAdapter) this.owner;
                ContactSearchAdapter.ObretiaViewHolder holder4 = (ContactSearchAdapter.ObretiaViewHolder) this.payload;
                if (holder4.getBindingAdapterPosition() < 0) break;

                // The cast assumes this holder type is bound only to Obretia rows.
                Obretia item = (Obretia) adapter4.items.get(holder4.getBindingAdapterPosition());
                adapter4.actionListener.onAction(new ContactSearchAdapter.ClickAction.ObretiaClick(item));
                break;
            case 4:
                UsersAdapter adapter5 = (UsersAdapter) this.owner;
                UsersAdapter.ExtraCellViewHolder holder5 = (UsersAdapter.ExtraCellViewHolder) this.payload;
                if (holder5.getBindingAdapterPosition() < 0) break;

                // The cast requires the clicked row to hold an ExtraCell, matching the holder
                // type.
                ExtraCell item2 = (ExtraCell) adapter5.items.get(holder5.getBindingAdapterPosition());
                adapter5.listener.onEvent(new UsersAdapter.ClickEvent.ExtraCellClick(item2));
                break;
            case 5:
                ContactsAdapter adapter6 =
                        (ContactsAdapter) this.owner;
                ContactsAdapter.ContactRowViewHolder holder6 =
                        (ContactsAdapter.ContactRowViewHolder) this.payload;
                if (holder6.getBindingAdapterPosition() < 0) break;
                adapter6.onContactClick.invoke(
                        (SimpleContact) adapter6.items.get(holder6.getBindingAdapterPosition()));
                break;
            case 6:
                // For this kind the arguments are reversed: owner is the holder and payload is the
                // adapter.
                RecyclerView.ViewHolder holder7 = (RecentAdapter.RecentCallViewHolder) this.owner;
                RecentAdapter adapter7 = (RecentAdapter) this.payload;
                // Also requires a non-empty list and a non-null listener; if any check fails, the
                // click is dropped.
                if (holder7.getBindingAdapterPosition() >= 0 && !adapter7.items.isEmpty() &&
                        adapter7.listener != null) {
                    adapter7.listener.onAdapterEvent(new RecentAdapter.AdapterEvent.DetailsEvent((ObretiaRecentCall) adapter7.items.get(holder7.getBindingAdapterPosition())));
                }
                break;
            case 7:
                VoicemailMessagesAdapter adapter8 = (VoicemailMessagesAdapter) this.owner;
                VoicemailMessagesAdapter.OtherVideoViewHolder holder8 = (VoicemailMessagesAdapter.OtherVideoViewHolder) this.payload;
                if (holder8.getBindingAdapterPosition() < 0) break;
                adapter8.onMessageClick.invoke((VoiceMessage) adapter8.messages.get(holder8.getBindingAdapterPosition()));
                break;
            default:
                // Any kind not handled above lands here, with owner a CallerIDDetails fragment and
                // payload the caller info.
                CallerIDDetails fragment9 = (CallerIDDetails) this.owner;
                ObretiaCallerInfo callerIDInfo = (ObretiaCallerInfo) this.payload;
                int n9 = CallerIDDetails.DEFAULT_VALUE;
                // The caller's mobile number travels as the "PHONE_NUMBER" extra of the
                // CallHistory intent.
                fragment9.startActivity(new Intent(fragment9.getActivity(), CallHistory.class).putExtra("PHONE_NUMBER", callerIDInfo.getMobileNo()));
        }
    }
}

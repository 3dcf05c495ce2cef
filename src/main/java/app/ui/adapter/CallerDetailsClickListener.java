/*
 * Handles clicks for four uses from one View.OnClickListener, with type choosing the branch. Type
 * 0 reports a caller tapped in ContactSearchAdapter, and 1 reports a voicemail message tapped in
 * VoicemailMessagesAdapter. Type 2 starts an email to the caller from CallerIDDetails, and any
 * other value opens the device contact. target and data are held as Object and cast inside the
 * branch, so a type paired with the wrong objects fails with ClassCastException only when the view
 * is clicked.
 */
package app.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.Contact;
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;
import biz.obretia.fenvelor.data.response.sync.VoiceMessage;
import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails;

import app.prefs.AppUtils;
import app.contacts.CallDisplayUtils;
import app.voicemail.VoicemailMessagesAdapter;

public final class CallerDetailsClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;
    public final Object data;

    public CallerDetailsClickListener(Object target, Object data, int type) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    // The type selects which target and data this click was created for.
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ContactSearchAdapter searchAdapter = (ContactSearchAdapter) this.target;
                ContactSearchAdapter.CallerViewHolder holder = (ContactSearchAdapter.CallerViewHolder) this.data;
                // A negative binding position (NO_POSITION, -1) means the holder no longer maps to
                // an item, for example after its row was removed, so the click is ignored.
                if (holder.getBindingAdapterPosition() < 0) break;
                searchAdapter.onCallerClick.invoke((ObretiaCallerInfo) searchAdapter.items.get(holder.getBindingAdapterPosition()), "CLRID_CALL");
                break;
            case 1:
                VoicemailMessagesAdapter messagesAdapter = (VoicemailMessagesAdapter) this.target;
                VoicemailMessagesAdapter.OtherAudioViewHolder holder2 = (VoicemailMessagesAdapter.OtherAudioViewHolder) this.data;
                if (holder2.getBindingAdapterPosition() < 0) break;
                messagesAdapter.onMessageClick.invoke((VoiceMessage) messagesAdapter.messages.get(holder2.getBindingAdapterPosition()));
                break;
            case 2:
                ObretiaCallerInfo callerIDInfo = (ObretiaCallerInfo) this.target;
                CallerIDDetails detailsFragment = (CallerIDDetails) this.data;
                int i = CallerIDDetails.DEFAULT_VALUE;
                String email = callerIDInfo.getEmail();
                // A caller without an email makes the click do nothing.
                if (email != null) {
                    String[] toValue = {email};
                    // SENDTO with a bare mailto: URI limits matching apps to email clients. The
                    // address goes in the EXTRA_EMAIL string array, and the subject is left empty.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", toValue);
                    intent.putExtra("android.intent.extra.SUBJECT", "");

                    try {
                        detailsFragment.startActivity(intent);
                    } catch (Exception e) {
                        // If no app can handle the intent, startActivity throws. The toast is
                        // shown only while the fragment still has an activity.
                        e.printStackTrace();
                        FragmentActivity activity = detailsFragment.getActivity();
                        if (activity != null) {
                            AppUtils.showToast(activity, detailsFragment.getString(R.string.no_app_for_this));
                        }
                    }
                }
                break;
            default:
                Contact contact = (Contact) this.target;
                CallerIDDetails contactFragment = (CallerIDDetails) this.data;
                if (contact != null) {
                    Number contactId = contact.getContact_id();
                    if (contactId != null) {
                        // intValue() narrows the id to int, whatever numeric type it holds.
                        int intValue = contactId.intValue();
                        FragmentActivity activity2 = contactFragment.getActivity();
                        if (activity2 != null) {
                            CallDisplayUtils.openContact(activity2, intValue);
                        }
                    }
                }
                return;
        }
    }
}

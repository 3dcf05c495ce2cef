/*
 * Tells the voicemail fragment's adapter that the item at one stored position changed, as a
 * Runnable so it can be posted to run later.
 */
package app.ui.voicemail;

import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ItemChangedRunnable implements Runnable {
    public final VoicemailFragment fragment;
    public final int position;

    public ItemChangedRunnable(VoicemailFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        VoicemailFragment fragment = this.fragment;
        int position = this.position;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RecyclerView.Adapter vmMessageAdapter = fragment.adapter;
        // With no adapter the notification is skipped and nothing happens.
        if (vmMessageAdapter != null) {
            vmMessageAdapter.notifyItemChanged(position);
        }
    }
}

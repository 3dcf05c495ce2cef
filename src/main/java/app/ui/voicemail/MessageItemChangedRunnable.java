/*
 * Runnable that tells the fragment's list adapter that the item at one stored position has
 * changed, so the list redraws that row.
 */
package app.ui.voicemail;

import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailMessagesFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MessageItemChangedRunnable implements Runnable {
	public final VoicemailMessagesFragment fragment;
	public final int position;

	public MessageItemChangedRunnable(VoicemailMessagesFragment voicemailMessagesFragment, int position) {
		this.fragment = voicemailMessagesFragment;
		this.position = position;
	}

	@Override // java.lang.Runnable
	public final void run() {
		VoicemailMessagesFragment voicemailMessagesFragment = this.fragment;
		int position = this.position;
		Intrinsics.checkNotNullParameter(voicemailMessagesFragment, "this$0");
		// When no adapter is set, the run does nothing.
		RecyclerView.Adapter adapter = voicemailMessagesFragment.adapter;
		if (adapter != null) {
			adapter.notifyItemChanged(position);
		}
	}
}

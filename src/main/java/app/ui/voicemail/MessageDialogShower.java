/*
 * Shows a confirmation dialog for deleting the voicemail message it receives. It builds a rounded
 * Material alert dialog from the fragment's context, lets DeleteConfirmDialogBuilder fill in the
 * title, text and buttons, and then creates and shows the dialog.
 */
package app.ui.voicemail;

import android.content.Context;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.sync.VoiceMessage;
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailMessagesFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MessageDialogShower extends Lambda implements Function1 {
	public final VoicemailMessagesFragment fragment;

	public MessageDialogShower(VoicemailMessagesFragment voicemailMessagesFragment) {
		super(1);
		this.fragment = voicemailMessagesFragment;
	}

	@Override // ij.Function1
	public Object invoke(Object obj) {
		VoiceMessage voiceMessage = (VoiceMessage) obj;
		Intrinsics.checkNotNullParameter(voiceMessage, "it");
		VoicemailMessagesFragment voicemailMessagesFragment = this.fragment;
		// read only to make sure the fragment class is initialized
		int classInit = VoicemailMessagesFragment.CLASS_INIT;
		// requireContext throws IllegalStateException when the fragment is not attached, so no
		// dialog is built in that case.
		Context requireContext = voicemailMessagesFragment.requireContext();
		Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
		DeleteConfirmDialogBuilder deleteConfirmDialogBuilder = new DeleteConfirmDialogBuilder(voicemailMessagesFragment, voiceMessage);
		MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(requireContext, R.style.MaterialAlertDialog_rounded);
		// Not cancelable: back presses and taps outside the dialog do not close it, so it ends
		// only through Delete or Cancel.
		alertDialogBuilder.setCancelable(false);
		// The builder must be filled before create, because create reads its settings at that
		// point.
		deleteConfirmDialogBuilder.invoke(alertDialogBuilder);
		alertDialogBuilder.create().show();
		return Unit.INSTANCE;
	}
}

package app.ui.voicemail;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import app.util.LifecycleExtKt;
import biz.obretia.fenvelor.data.response.sync.VoiceMessage;
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailMessagesFragment;

import b0.CoroutineLaunchers;
import g6.Intrinsics;
import ij.Function1;
import jj.Lambda;
import yi.Unit;

/**
 * Confirm handler for deleting a message. Each instance is bound to the one fragment and message
 * it was built with.
 */
public final class DeleteMessageAction extends Lambda implements Function1 {
    public final VoicemailMessagesFragment fragment;
    public final VoiceMessage message;

    public DeleteMessageAction(VoicemailMessagesFragment voicemailMessagesFragment, VoiceMessage voiceMessage) {
        super(1);
        this.fragment = voicemailMessagesFragment;
        this.message = voiceMessage;
    }

    @Override // ij.Function1
    public Object invoke(Object obj) {
        DialogInterface dialogInterface = (DialogInterface) obj;
        Intrinsics.i(dialogInterface, "it");
        // The dialog is dismissed before the delete starts. getViewLifecycleOwner throws if the
        // fragment has no view, so this must run while the view exists.
        dialogInterface.dismiss();
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        Intrinsics.h(viewLifecycleOwner, "viewLifecycleOwner");
        CoroutineLaunchers.b(LifecycleExtKt.c(viewLifecycleOwner), null, 0, new DeleteMessageCoroutine(this.fragment, this.message, null), 3, null);
        return Unit.a;
    }
}

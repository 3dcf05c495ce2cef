/*
 * Runs when the user confirms deleting a voicemail message: it closes the dialog, then starts the
 * fragment's suspend deleteMessage for the stored message inside a coroutine. The coroutine lives
 * in the lifecycle scope of the fragment's view, so the delete runs outside the click callback and
 * is cancelled if that view is destroyed.
 */
package app.ui.voicemail;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.LifecycleOwnerKt;
import biz.obretia.fenvelor.data.response.sync.VoiceMessage;
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailMessagesFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        // Dismissed first so the dialog closes at once, without waiting for the delete to finish.
        dialogInterface.dismiss();
        // getViewLifecycleOwner throws IllegalStateException when the fragment has no view, so
        // this must run while the view exists.
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // With the default context and start mode, the block is scheduled at once on the scope's
        // dispatcher; the continuation is passed straight through to the suspend call.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> this.fragment.deleteMessage(this.message, continuation));
        return Unit.INSTANCE;
    }
}

/*
 * Takes a message position and posts a MessageItemChangedRunnable for it onto the messages
 * RecyclerView, so the work runs on a later pass of the UI thread's queue instead of inside the
 * current call. Any exception from reaching the binding or posting, including an unset binding, is
 * passed to ResultHelper.handleException instead of reaching the caller.
 */
package app.ui.voicemail;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.VoicemailMessagesBinding;
import app.util.ResultHelper;

import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailMessagesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MessagesScrollToPositionAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final VoicemailMessagesFragment fragment;

    public MessagesScrollToPositionAction(VoicemailMessagesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Integer messagePosition) {
        final int position = messagePosition;
        try {
            VoicemailMessagesFragment fragment = this.fragment;
            VoicemailMessagesBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RecyclerView) binding.list).post(new MessageItemChangedRunnable(fragment, position));
        } catch (Exception ex) {
            ResultHelper.handleException(ex);
        }
        return Unit.INSTANCE;
    }
}

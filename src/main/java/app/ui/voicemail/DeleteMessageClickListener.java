/*
 * Runs when the delete dialog is confirmed: it closes the dialog, then starts a coroutine in the
 * HomeViewModel's viewModelScope that runs a PendingMessageDeleter for the message's id. Because
 * the coroutine lives in the view model's scope, the deletion is not tied to the dialog and is
 * cancelled only when the view model is cleared.
 */
package app.ui.voicemail;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import biz.obretia.fenvelor.data.othermodel.PendingVMessage;
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.UnsentMessageFragment;
import biz.obretia.fenvelor.viewmodel.HomeViewModel;

import app.viewmodel.tasks.PendingMessageDeleter;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Objects;

public final class DeleteMessageClickListener extends Lambda<Unit> implements Function1<DialogInterface, Unit> {
    public final UnsentMessageFragment fragment;
    public final PendingVMessage message;

    public DeleteMessageClickListener(UnsentMessageFragment fragment, PendingVMessage message) {
        super(1);
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public Unit invoke(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        dialogInterface.dismiss();
        HomeViewModel hModel = this.fragment.getHomeViewModel();
        // Only the int id is handed to the deleter, not the PendingVMessage itself.
        int pending = this.message.getId();
        // A missing view model throws here, before any coroutine is launched.
        Objects.requireNonNull(hModel);
        BuildersKt.launch(ViewModelKt.getViewModelScope(hModel), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> new PendingMessageDeleter(hModel, pending).run(continuation));

        return Unit.INSTANCE;
    }
}

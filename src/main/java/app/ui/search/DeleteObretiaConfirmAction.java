/*
 * Serves as the delete-button callback that DeleteObretiaDialogBuilder wires up, and receives the
 * dialog as its single argument. The coroutine runs in the fragment's view lifecycle scope, so
 * destroying that view cancels it. deleteObretiaCoroutine takes the fragment first and the entry
 * second.
 */
package app.ui.search;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Confirm action for deletion. It dismisses the dialog first, then starts DeleteObretiaCoroutine
 * for the captured obretia.
 */
public final class DeleteObretiaConfirmAction extends Lambda implements Function1 {
    public final SearchObretiaFragment fragment;
    public final Obretia obretia;

    public DeleteObretiaConfirmAction(SearchObretiaFragment fragment, Obretia obretia) {
        super(1);
        this.fragment = fragment;
        this.obretia = obretia;
    }

    @Override
    public Object invoke(Object obj) {
        DialogInterface dialogInterface = (DialogInterface) obj;
        // A null dialog throws here, before anything is dismissed or launched.
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        // Closes the dialog before the deletion starts, so the user does not wait on it.
        dialogInterface.dismiss();
        // This throws when the fragment has no view, so the button must be pressed while the view
        // is alive.
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // The empty context adds nothing to the lifecycle scope, and the DEFAULT start schedules
        // the work at once.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteObretiaCoroutineKt.deleteObretiaCoroutine(this.fragment, this.obretia, continuation));
        return Unit.INSTANCE;
    }
}

package app.coroutines;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Positive-button handler of DeleteObretiaDialog. The dialog is dismissed before the delete work
 * starts.
 */
public final class DeleteObretiaListener extends Lambda implements Function1 {
    public final ObretiaFragment fragment;
    public final Obretia obretia;

    public DeleteObretiaListener(ObretiaFragment fragment, Obretia obretia) {
        super(1);
        this.fragment = fragment;
        this.obretia = obretia;
    }

    @Override
    public Object invoke(Object o) {
        DialogInterface dialogInterface = (DialogInterface) o;
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        dialogInterface.dismiss();
        // getViewLifecycleOwner throws once the view is gone. The job runs in the view lifecycle
        // scope, so leaving the screen cancels DeleteObretiaContinuation.
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteObretiaContinuation(fragment, obretia, null));
        return Unit.INSTANCE;
    }
}

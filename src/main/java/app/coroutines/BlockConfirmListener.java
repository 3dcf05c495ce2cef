/*
 * Runs when the block button of BlockConfirmDialog is pressed. It dismisses the dialog first, then
 * launches BlockUserContinuation with the fragment, number and user name in the coroutine scope of
 * the fragment's view lifecycle, so the work is cancelled when that view is destroyed.
 */
package app.coroutines;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BlockConfirmListener extends Lambda implements Function1 {
    public final ObretiaFragment fragment;
    public final String number;
    public final String userName;

    public BlockConfirmListener(ObretiaFragment fragment, String number, String userName) {
        super(1);
        this.fragment = fragment;
        this.number = number;
        this.userName = userName;
    }

    @Override
    public Object invoke(Object o) {
        DialogInterface dialogInterface = (DialogInterface) o;
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        dialogInterface.dismiss();
        // Throws if the fragment has no view at this point; the dialog is already closed by then.
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // The returned Job is not kept, so nothing here can wait on or cancel the block.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BlockUserContinuation(fragment, number, userName, null));
        return Unit.INSTANCE;
    }
}

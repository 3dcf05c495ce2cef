/*
 * Runs when the block dialog is confirmed. It dismisses the dialog, then starts blockUserCoroutine
 * with the captured fragment, id and name in the fragment's view lifecycle scope, so the work is
 * cancelled if that view is destroyed.
 */
package app.ui.search;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BlockUserConfirmAction extends Lambda implements Function1 {
    public final SearchObretiaFragment fragment;
    public final String userId;
    public final String userName;

    /**
     * Takes the id before the name, the reverse of BlockUserDialogBuilder's constructor.
     */
    public BlockUserConfirmAction(SearchObretiaFragment searchObretiaFragment, String userId, String userName) {
        super(1);

        this.fragment = searchObretiaFragment;
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public Object invoke(Object obj) {
        DialogInterface dialogInterface = (DialogInterface) obj;
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        // The dialog is closed before the launch, so it disappears at once however long the block
        // takes.
        dialogInterface.dismiss();


        // getViewLifecycleOwner throws when the fragment has no view, so the click must arrive
        // while the view exists.
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // EmptyCoroutineContext adds nothing to the scope's own context, and DEFAULT schedules the
        // coroutine at once; the lambda ignores its scope and passes only the continuation on.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BlockUserCoroutineKt.blockUserCoroutine(this.fragment, this.userId, this.userName, continuation));
        return Unit.INSTANCE;
    }
}

/*
 * Acts as the confirm callback of the user obretia dialog and receives the clicked DialogInterface
 * as its single argument. The launched work is bound to the fragment's view lifecycle scope, so it
 * is cancelled when that view is destroyed. allowPermanentCoroutine takes the user first and the
 * fragment second.
 */
package app.ui.search;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import biz.obretia.fenvelor.data.response.sync.Userctunes;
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
 * Positive action of the user obretia dialog. It dismisses the dialog first, then starts
 * AllowPermanentCoroutine for the captured user.
 */
public final class ConfirmAddUserAction extends Lambda implements Function1 {
    public final SearchObretiaFragment fragment;
    public final Userctunes userctunes;

    public ConfirmAddUserAction(SearchObretiaFragment parent, Userctunes userctunes) {
        super(1);

        this.fragment = parent;
        this.userctunes = userctunes;
    }

    @Override
    public Object invoke(Object obj) {
        DialogInterface dialogInterface = (DialogInterface) obj;
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        // Dismissing before the launch closes the dialog right away, however long the coroutine
        // runs.
        dialogInterface.dismiss();

        // getViewLifecycleOwner throws if the fragment's view is gone, so this must run while the
        // view exists.
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // EmptyCoroutineContext keeps the scope's own context, and CoroutineStart.DEFAULT
        // schedules the coroutine immediately; the scope argument of the lambda is not used.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AllowPermanentCoroutineKt.allowPermanentCoroutine(this.userctunes, this.fragment, continuation));
        return Unit.INSTANCE;
    }
}

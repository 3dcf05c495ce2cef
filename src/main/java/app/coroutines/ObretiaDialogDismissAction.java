/*
 * Closes the dialog it receives, then launches ObretiaPermanentAllowCoroutine in the coroutine
 * scope of the fragment's view lifecycle, passing along the captured Userctunes and fragment. It
 * returns Unit, so it can serve as a Kotlin Function1.
 */
package app.coroutines;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import biz.obretia.fenvelor.data.response.sync.Userctunes;
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Dismiss callback for the obretia dialog that starts the permanent-allow work after closing it.
 */
public final class ObretiaDialogDismissAction extends Lambda implements Function1 {

	public final ObretiaFragment fragment;
	public final Userctunes userctunes;

	public ObretiaDialogDismissAction(final ObretiaFragment fragment, final Userctunes userctunes) {
		super(1);
		this.fragment = fragment;
		this.userctunes = userctunes;
	}

	@Override
	public Object invoke(final Object value) {
		final DialogInterface dialog = (DialogInterface) value;
		Intrinsics.checkNotNullParameter(dialog, "it");
		// The dialog is dismissed before the coroutine starts. A failure at the steps below
		// therefore happens after the dialog has already closed.
		dialog.dismiss();
		// getViewLifecycleOwner throws IllegalStateException when the fragment has no view, so
		// this must run while the view exists.
		final LifecycleOwner owner = this.fragment.getViewLifecycleOwner();
		Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
		// The job is bound to the view's lifecycle scope, so it is cancelled when that view is
		// destroyed. The trailing null is the coroutine's continuation, which a fresh launch
		// leaves empty.
		BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObretiaPermanentAllowCoroutine(this.userctunes, this.fragment, null));
		return Unit.INSTANCE;
	}
}

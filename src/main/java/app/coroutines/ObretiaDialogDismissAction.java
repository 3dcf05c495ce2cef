package app.coroutines;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import biz.obretia.fenvelor.data.response.sync.Userctunes;
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment;

import coroutine.CoroutineLaunchers;
import functions.Function1;
import intrinsics.Intrinsics;
import lambda.Lambda;
import unit.Unit;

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
		dialog.dismiss();
		// getViewLifecycleOwner throws if the fragment has no view. The coroutine is tied to the
		// view's lifecycle rather than the fragment's.
		final LifecycleOwner owner = this.fragment.getViewLifecycleOwner();
		Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
		CoroutineLaunchers.launch(app.util.LifecycleExtKt.lifecycleScope(owner), null, 0, new ObretiaPermanentAllowCoroutine(this.userctunes, this.fragment, null), 3, null);
		return Unit.INSTANCE;
	}
}

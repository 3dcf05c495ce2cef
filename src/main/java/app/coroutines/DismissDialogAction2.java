/*
 * One-argument Kotlin callback that dismisses whichever DialogInterface it is given and returns
 * Unit.
 */
package app.coroutines;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DismissDialogAction2 extends Lambda implements Function1 {
	/**
	 * The lambda captures nothing, so this single static instance can be reused wherever the
	 * callback is needed.
	 */
	public static final DismissDialogAction2 instance;

	static {
		instance = new DismissDialogAction2();
	}

	public DismissDialogAction2() {
		super(1);
	}

	@Override
	public Object invoke(final Object value) {
		// A non-dialog argument fails here with ClassCastException, and a null one fails at the
		// not-null check before dismiss is called.
		final DialogInterface it = (DialogInterface) value;
		Intrinsics.checkNotNullParameter(it, "it");
		it.dismiss();
		return Unit.INSTANCE;
	}
}

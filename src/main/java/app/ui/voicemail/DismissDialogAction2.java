/*
 * Closes the dialog it is given and does nothing else; DeleteConfirmDialogBuilder uses it as the
 * Cancel action.
 */
package app.ui.voicemail;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DismissDialogAction2 extends Lambda implements Function1 {
	/**
	 * Holds no state, so this single instance is shared by every caller.
	 */
	public static final DismissDialogAction2 INSTANCE = new DismissDialogAction2();

	public DismissDialogAction2() {
		super(1);
	}

	@Override // ij.Function1
	public Object invoke(Object obj) {
		DialogInterface dialogInterface = (DialogInterface) obj;
		Intrinsics.checkNotNullParameter(dialogInterface, "it");
		dialogInterface.dismiss();
		return Unit.INSTANCE;
	}
}

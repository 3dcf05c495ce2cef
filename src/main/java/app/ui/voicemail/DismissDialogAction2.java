package app.ui.voicemail;

import android.content.DialogInterface;

import g6.Intrinsics;
import ij.Function1;
import jj.Lambda;
import yi.Unit;

/**
 * Stateless handler shared through INSTANCE. It only dismisses the dialog it is given.
 */
public final class DismissDialogAction2 extends Lambda implements Function1 {
	public static final DismissDialogAction2 INSTANCE = new DismissDialogAction2();

	public DismissDialogAction2() {
		super(1);
	}

	@Override // ij.Function1
	public Object invoke(Object obj) {
		DialogInterface dialogInterface = (DialogInterface) obj;
		Intrinsics.i(dialogInterface, "it");
		dialogInterface.dismiss();
		return Unit.a;
	}
}

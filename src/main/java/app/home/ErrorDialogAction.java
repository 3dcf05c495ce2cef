/*
 * Fills a MaterialAlertDialogBuilder for an error. It sets the title and body, adds a positive
 * button that runs ExitConfirmAction and adds a negative close button that runs FinishAppAction.
 * The Ref holders are read only when invoke runs, so whatever they hold at that moment is what the
 * dialog shows.
 */
package app.home;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import biz.obretia.fenvelor.ui.activities.Home;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

// error dialog
public final class ErrorDialogAction extends Lambda implements Function1 {

    public final String message;
    /**
     * titleHolder supplies the dialog body and textHolder the positive button label, going by how
     * invoke uses them.
     */
    public final Ref.ObjectRef<String> titleHolder;
    public final Ref.ObjectRef<String> textHolder;
    public final Home home;
    /**
     * Passed to ExitConfirmAction as its restartApp choice: true finishes the task and opens app
     * settings, false asks Home to request permissions again.
     */
    public final boolean exitOnClose;

    public ErrorDialogAction(String s, Ref.ObjectRef<String> ref1, Ref.ObjectRef<String> ref2, Home home, boolean flag) {
        super(1);
        this.message = s;
        this.titleHolder = ref1;
        this.textHolder = ref2;
        this.home = home;
        this.exitOnClose = flag;
    }

    @Override
    public Object invoke(Object object) {

        final MaterialAlertDialogBuilder alertDialog = (MaterialAlertDialogBuilder) object;
        Intrinsics.checkNotNullParameter(alertDialog, "$this$alertDialog");
        alertDialog.setTitle(this.message);
        CharSequence title = this.titleHolder.element;
        alertDialog.setMessage(title);

        String text = this.textHolder.element;
        ExitConfirmAction exitConfirmAction = new ExitConfirmAction(this.exitOnClose, this.home);
        // A null label throws here, after the title and body are set but before any button is
        // added.
        Intrinsics.checkNotNullParameter(text, "text");
        unnamed.DialogPositiveListener exitPositiveListener = new unnamed.DialogPositiveListener(exitConfirmAction);
        alertDialog.setPositiveButton(text, exitPositiveListener);

        // The negative label is a string resource, and its handler is FinishAppAction, which
        // finishes Home together with its task's activities.
        final String text1 = this.home.getString(biz.obretia.fenvelor.R.string.close_obretia);
        Intrinsics.checkNotNullExpressionValue(text1, "getString(R.string.close_obretia)");
        FinishAppAction finishAppNEgative = new FinishAppAction(this.home);
        unnamed.DialogNegativeListener finishNegativeListener = new unnamed.DialogNegativeListener(finishAppNEgative);
        alertDialog.setNegativeButton(text1, finishNegativeListener);
        return Unit.INSTANCE;
    }
}

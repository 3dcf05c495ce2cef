/*
 * Configures a MaterialAlertDialogBuilder that asks whether to leave an ongoing recording. It sets
 * a title, a message, a cancel button and an exit button. Cancel is wired to the shared
 * DismissExitClick, and exit to a new ExitRecordingClick that cancels the recording. Each
 * Function1 handler is wrapped in DialogNegativeListener or DialogPositiveListener before it
 * reaches the builder. It only fills in the builder it receives and never calls create or show.
 */
package app.dialogs;


import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.helpers.AudioRecorder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;

public final class ExitRecordingDialog extends Lambda implements Function1 {

    public final AudioRecorder recorder;

    @Override
    public Object invoke(Object p1) {

        MaterialAlertDialogBuilder alertDialogBuilder = (MaterialAlertDialogBuilder)p1;
        Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$alertDialog");
        alertDialogBuilder.setTitle(this.recorder.getString(R.string.exit));
        // The title and the positive button both use R.string.exit.
        String string = this.recorder.getString(R.string.record_going_exit_sure);
        alertDialogBuilder.setMessage(string);
        String string2 = this.recorder.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.cancel)");

        // The same dismiss instance serves every dialog built here, since it holds no state.
        unnamed.DialogNegativeListener dialogback = new DialogNegativeListener(DismissExitClick.instance);

        alertDialogBuilder.setNegativeButton(string2, dialogback);
        String string3 = this.recorder.getString(R.string.exit);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.exit)");

        // A new ExitRecordingClick is made on each build so that it holds this dialog's recorder.
        unnamed.DialogPositiveListener dialogback2 = new DialogPositiveListener(
                new ExitRecordingClick(this.recorder));

        alertDialogBuilder.setPositiveButton(string3, dialogback2);

        return Unit.INSTANCE;
    }

    public ExitRecordingDialog(AudioRecorder recorder) {
        super(1);
        this.recorder = recorder;
    }

}

package app.dialogs;

import androidx.appcompat.app.AlertController;

import alert.AlertDialogBuilder;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.helpers.AudioRecorder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;

/**
 * Fills the builder for leaving during a recording: a title, a warning message, a Cancel that only
 * dismisses, and an Exit button that cancels the recording.
 */
public final class ExitRecordingDialog extends Lambda implements Function1 {

    public final AudioRecorder recorder;

    @Override
    public Object invoke(Object p1) {

        AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder)p1;
        Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$alertDialog");
        alertDialogBuilder.setTitle(this.recorder.getString(R.string.exit));
        // All three params locals are the same builder object. The title and the positive button
        // both use R.string.exit.
        AlertController.AlertParams messageParams = alertDialogBuilder.params;
        String string = this.recorder.getString(R.string.record_going_exit_sure);
        messageParams.f = string;
        AlertController.AlertParams cancelParams = alertDialogBuilder.params;
        String string2 = this.recorder.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.cancel)");

        unnamed.DialogNegativeListener dialogback = new DialogNegativeListener(DismissExitClick.instance);

        cancelParams.g = string2;
        cancelParams.h = dialogback;
        AlertController.AlertParams exitParams = alertDialogBuilder.params;
        String string3 = this.recorder.getString(R.string.exit);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.exit)");

        unnamed.DialogPositiveListener dialogback2 = new DialogPositiveListener(
                new ExitRecordingClick(this.recorder));

        exitParams.i = string3;
        exitParams.j = dialogback2;

        return Unit.INSTANCE;
    }

    public ExitRecordingDialog(AudioRecorder recorder) {
        super(1);
        this.recorder = recorder;
    }

}

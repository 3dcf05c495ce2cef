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
 * Fills the builder for the retry prompt: a title, a message, a Cancel that only dismisses, and a
 * Record new button that discards the current file and restarts.
 */
public final class RetryRecordingDialog extends Lambda implements Function1 {

    public final AudioRecorder recorder;

    @Override
    public Object invoke(Object p1) {

        AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder)p1;
        Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$alertDialog");
        alertDialogBuilder.setTitle(this.recorder.getString(R.string.retry_recording));
        // messageParams, cancelParams and recordNewParams all refer to the same builder params
        // object. The names only mark which fields belong to which part.
        AlertController.AlertParams messageParams = alertDialogBuilder.params;
        String string = this.recorder.getString(R.string.again_record_sure);
        messageParams.f = string;
        AlertController.AlertParams cancelParams = alertDialogBuilder.params;
        String string2 = this.recorder.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.cancel)");

        // The shared DismissClick instance is used, so no handler is allocated per dialog.
        unnamed.DialogNegativeListener dialogback = new DialogNegativeListener(DismissClick.instance);
        cancelParams.g = string2;
        cancelParams.h = dialogback;
        AlertController.AlertParams recordNewParams = alertDialogBuilder.params;
        String string3 = this.recorder.getString(R.string.record_new);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.record_new)");
        unnamed.DialogPositiveListener dialogback2 = new DialogPositiveListener(
                new RecordNewClick(this.recorder));

        recordNewParams.i = string3;
        recordNewParams.j = dialogback2;
        return Unit.INSTANCE;
    }

    public RetryRecordingDialog(AudioRecorder recorder) {
        super(1);
        this.recorder = recorder;
    }

}

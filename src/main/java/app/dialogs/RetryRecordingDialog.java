/*
 * Configures a MaterialAlertDialogBuilder that asks whether to throw away the current take and
 * record again. The title, message and button labels come from the recorder's string resources.
 * Cancel dismisses through the shared DismissClick. The record-new button runs a new
 * RecordNewClick, which dismisses the dialog, deletes the old output file and restarts recording.
 * It only fills in the builder passed to it and never calls create or show.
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

public final class RetryRecordingDialog extends Lambda implements Function1 {

    public final AudioRecorder recorder;

    @Override
    public Object invoke(Object p1) {

        MaterialAlertDialogBuilder alertDialogBuilder = (MaterialAlertDialogBuilder)p1;
        Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$alertDialog");
        alertDialogBuilder.setTitle(this.recorder.getString(R.string.retry_recording));
        String string = this.recorder.getString(R.string.again_record_sure);
        alertDialogBuilder.setMessage(string);
        String string2 = this.recorder.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.cancel)");

        // A stateless shared instance, so one object serves every dialog built here.
        unnamed.DialogNegativeListener dialogback = new DialogNegativeListener(DismissClick.instance);
        alertDialogBuilder.setNegativeButton(string2, dialogback);
        String string3 = this.recorder.getString(R.string.record_new);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.record_new)");
        // A new handler is made per build so that it captures this dialog's recorder.
        unnamed.DialogPositiveListener dialogback2 = new DialogPositiveListener(
                new RecordNewClick(this.recorder));

        alertDialogBuilder.setPositiveButton(string3, dialogback2);
        return Unit.INSTANCE;
    }

    public RetryRecordingDialog(AudioRecorder recorder) {
        super(1);
        this.recorder = recorder;
    }

}

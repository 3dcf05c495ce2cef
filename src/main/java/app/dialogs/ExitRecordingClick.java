package app.dialogs;

import android.content.DialogInterface;

import biz.obretia.fenvelor.ui.activities.helpers.AudioRecorder;

import core.Unit;
import functions.Function1;
import intrinsics.Intrinsics;
import lambda.Lambda;

/**
 * Exit confirmation. It does not dismiss the dialog itself and only calls cancelRecording on the
 * recorder.
 */
public final class ExitRecordingClick extends Lambda implements Function1 {

    public final AudioRecorder recorder;

    @Override
    public Object invoke(Object p1) {

        DialogInterface dialogInterface = (DialogInterface)p1;
        Intrinsics.i(dialogInterface, "it");
        this.recorder.cancelRecording();
        return Unit.a;
    }

    public ExitRecordingClick(AudioRecorder recorder) {
        super(1);
        this.recorder = recorder;
    }

}

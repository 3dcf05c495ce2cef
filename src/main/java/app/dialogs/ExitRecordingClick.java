/*
 * Exit-button handler for ExitRecordingDialog that calls cancelRecording on the captured
 * AudioRecorder and returns Unit.
 */
package app.dialogs;

import android.content.DialogInterface;

import biz.obretia.fenvelor.ui.activities.helpers.AudioRecorder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExitRecordingClick extends Lambda implements Function1 {

    public final AudioRecorder recorder;

    @Override
    public Object invoke(Object p1) {

        DialogInterface dialogInterface = (DialogInterface)p1;
        // The DialogInterface is only checked for null here; the handler does not dismiss it.
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        this.recorder.cancelRecording();
        return Unit.INSTANCE;
    }

    public ExitRecordingClick(AudioRecorder recorder) {
        super(1);
        this.recorder = recorder;
    }

}

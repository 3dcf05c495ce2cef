/*
 * Confirm handler for the retry dialog. It dismisses the dialog, deletes the recorder's current
 * outputFile if one is set, then calls startRecording. The deletion happens before the new
 * recording begins.
 */
package app.dialogs;

import android.content.DialogInterface;

import biz.obretia.fenvelor.ui.activities.helpers.AudioRecorder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class RecordNewClick extends Lambda implements Function1 {

    public final AudioRecorder recorder;

    @Override
    public Object invoke(Object p1) {

        DialogInterface dialogInterface = (DialogInterface)p1;
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        dialogInterface.dismiss();
        File file = this.recorder.outputFile;
        // With no outputFile set, recording starts without deleting anything.
        if (file != null) {
            file.delete();
        }

        this.recorder.startRecording();
        return Unit.INSTANCE;
    }

    public RecordNewClick(AudioRecorder recorder) {
        super(1);
        this.recorder = recorder;
    }

}

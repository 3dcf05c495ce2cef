/*
 * When the dialog it is attached to is dismissed, this listener returns the trimmer's output path
 * to the calling activity as an OK result and finishes the trimmer.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import biz.obretia.fenvelor.ui.activities.helpers.ActAudioTrimmer;

import kotlin.jvm.internal.Intrinsics;

public final class TrimmerDismissListener implements DialogInterface.OnDismissListener {
    public final ActAudioTrimmer trimmer;

    public TrimmerDismissListener(ActAudioTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i2 = ActAudioTrimmer.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(trimmer, "this$0");
        Intent intent = new Intent();
        // Callers read the path from the "trimmed_video_path" extra; it holds whatever outputPath
        // was last set by the trim button.
        intent.putExtra("trimmed_video_path", trimmer.outputPath);
        trimmer.setResult(Activity.RESULT_OK, intent);
        trimmer.finish();
    }
}

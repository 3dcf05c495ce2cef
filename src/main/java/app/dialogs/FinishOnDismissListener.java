/*
 * Hands the trimmed file back to the caller once a dialog closes: onDismiss puts the activity's
 * outputPath under the trimmed_video_path extra, sets RESULT_OK and finishes the ActVideoTrimmer,
 * however the dialog was dismissed.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import biz.obretia.fenvelor.ui.activities.helpers.ActVideoTrimmer;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final ActVideoTrimmer activity;

    public FinishOnDismissListener(ActVideoTrimmer activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ActVideoTrimmer trimmer = this.activity;
        Intent intent = new Intent();
        intent.putExtra("trimmed_video_path", trimmer.outputPath);
        trimmer.setResult(Activity.RESULT_OK, intent);
        trimmer.finish();
    }
}

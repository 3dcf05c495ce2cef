/*
 * Dialog click listener that dismisses the alert dialog it was constructed with. It does the same
 * whatever button index or dialog interface the callback receives.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;

import biz.obretia.fenvelor.ui.activities.helpers.ActAudioTrimmer;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = ActAudioTrimmer.REQUEST_CODE;
        this.dialog.dismiss();
    }
}

/*
 * Handles clicks for ActVideoTrimmer in two ways chosen by action: 0 dismisses the activity's
 * dialog if one is set and then starts trimming, and any other value calls onTrimClicked.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import biz.obretia.fenvelor.ui.activities.helpers.ActVideoTrimmer;

public final class TrimmerClickListener implements View.OnClickListener {
    public final int action;
    public final ActVideoTrimmer activity;

    public TrimmerClickListener(ActVideoTrimmer activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ActVideoTrimmer trimmer = this.activity;
                Dialog dialog = trimmer.dialog;
                // dialog may be null; it is dismissed before startTrimming so it is closed when
                // trimming begins.
                if (dialog != null) {
                    dialog.dismiss();
                }
                trimmer.startTrimming();
                return;
            }
            default:
                ActVideoTrimmer.onTrimClicked(this.activity);
                return;
        }
    }
}

/*
 * Handles taps on a list dialog for an Obretia entry: item 0 starts adding a contact and item 1
 * editing one, each filled with the entry's user name and number.
 */
package app.coroutines;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment;

import app.prefs.AppUtils;

public final class ObretiaDialogClickListener implements DialogInterface.OnClickListener {
    public final ObretiaFragment fragment;
    public final Obretia obretia;

    public ObretiaDialogClickListener(ObretiaFragment obretiaFragment, Obretia obretia) {
        this.fragment = obretiaFragment;
        this.obretia = obretia;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Fragment fragment = this.fragment;
        Obretia obretia = this.obretia;
        // i is the chosen index; any value other than 0 or 1, including the negative button
        // constants, does nothing, and both branches do nothing once the fragment is detached.
        if (i != 0) {
            if (i == 1) {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    AppUtils.editContact(activity, obretia.getObretiaUserName(), obretia.getObretiaNumber());
                }
            }
        } else {
            FragmentActivity activity2 = fragment.getActivity();
            if (activity2 != null) {
                AppUtils.addContact(activity2, obretia.getObretiaUserName(), obretia.getObretiaNumber());
            }
        }
    }
}

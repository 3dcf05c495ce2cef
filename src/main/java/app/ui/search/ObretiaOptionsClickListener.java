/*
 * Handles a click on an item in the add-contacts list. Position 0 adds the entry as a new contact
 * and position 1 adds it to an existing contact; both go through AppUtils with the entry's user
 * name and number.
 */
package app.ui.search;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment;

import app.prefs.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ObretiaOptionsClickListener implements DialogInterface.OnClickListener {
    public final SearchObretiaFragment fragment;
    public final Obretia obretia;

    public ObretiaOptionsClickListener(SearchObretiaFragment fragment, Obretia obretia) {
        this.fragment = fragment;
        this.obretia = obretia;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Obretia obretia = this.obretia;
        Intrinsics.checkNotNullParameter(obretia, "$obretia");
        // The positions follow the item order set by AddContactsDialogBuilder; any index other
        // than 0 or 1 does nothing.
        if (i == 0) {
            FragmentActivity activity = this.fragment.getActivity();
            // getActivity is null when the fragment is not attached, and the click is then ignored
            // without an error.
            if (activity != null) {
                AppUtils.addAsNewContact(activity, obretia.getObretiaUserName(), obretia.getObretiaNumber());
            }
        } else if (i == 1) {
            FragmentActivity activity2 = this.fragment.getActivity();
            if (activity2 != null) {
                AppUtils.addToExistingContact(activity2, obretia.getObretiaUserName(), obretia.getObretiaNumber());
            }
        }
    }
}

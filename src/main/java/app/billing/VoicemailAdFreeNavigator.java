package app.billing;

import android.content.DialogInterface;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.fragment.leftmenu.VoicemailSettingsFragment;

import ij.Function1;

import jj.Lambda;

import g6.Intrinsics;

import yi.Unit;

public final class VoicemailAdFreeNavigator extends Lambda implements Function1<DialogInterface, Unit> {

    public final VoicemailSettingsFragment fragment;

    public VoicemailAdFreeNavigator(VoicemailSettingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        // The dialog is dismissed first, so it does not stay over the ad-free screen.
        dialogInterface.dismiss();
        androidx.activity.j_2.e(fragment).l(R.id.navigation_ad_free, null, null);
        return Unit.INSTANCE;
    }
}

/*
 * Dialog button action on the voicemail settings screen. It closes the dialog, then uses the
 * fragment's NavController to navigate to the ad-free destination with no arguments or navigation
 * options.
 */
package app.billing;

import android.content.DialogInterface;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.fragment.leftmenu.VoicemailSettingsFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import androidx.navigation.fragment.NavHostFragment;

public final class VoicemailAdFreeNavigator extends Lambda<Unit> implements Function1<DialogInterface, Unit> {

    public final VoicemailSettingsFragment fragment;

    public VoicemailAdFreeNavigator(VoicemailSettingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        // The dialog is dismissed first so it does not stay attached while navigation changes the
        // screen.
        dialogInterface.dismiss();
        NavHostFragment.findNavController(fragment).navigate(R.id.navigation_ad_free, null, null);
        return Unit.INSTANCE;
    }
}

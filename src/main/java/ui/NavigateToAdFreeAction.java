/*
 * Holds its fragment so that, on click, navigation resolves against that fragment's NavController.
 */
package ui;

import android.content.DialogInterface;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MySettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Dialog callback bound to one fragment: it dismisses first, then navigates to the ad-free
 * screen.
 */
public final class NavigateToAdFreeAction extends Lambda implements Function1 {
    public final MySettingsFragment fragment;

    public NavigateToAdFreeAction(MySettingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        DialogInterface dialogInterface = (DialogInterface) obj;
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        dialogInterface.dismiss();
        // findNavController throws IllegalStateException when the fragment has no NavController;
        // the null arguments and options open the destination with defaults.
        androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigate(R.id.navigation_ad_free, null, null);
        return Unit.INSTANCE;
    }
}

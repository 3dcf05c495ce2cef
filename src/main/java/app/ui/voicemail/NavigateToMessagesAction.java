/*
 * Opens the voicemail messages screen for a chosen VMList, passing it in a Bundle under the key
 * "VMLIST". Navigation happens only while the current destination is the voicemail screen, so a
 * click that arrives after leaving that screen does nothing instead of running an action that does
 * not exist from the new destination.
 */
package app.ui.voicemail;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.VMList;
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateToMessagesAction extends Lambda<Unit> implements Function1<VMList, Unit> {
    public final VoicemailFragment fragment;

    public NavigateToMessagesAction(VoicemailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(VMList value) {
        Intrinsics.checkNotNullParameter(value, "it");
        NavDestination g = FragmentKt.findNavController(this.fragment).getCurrentDestination();
        // A null current destination counts as not being on the voicemail screen.
        boolean isVoicemailDestination = g !=null && g.getId() == R.id.navigation_voicemail;
        if (isVoicemailDestination) {
            Bundle bundleOf =
                    BundleKt.bundleOf(new Pair<>("VMLIST", value));
            // The nav controller is looked up again here, and no NavOptions are passed.
            FragmentKt.findNavController(this.fragment)
                    .navigate(R.id.action_navigation_voicemail_to_navigation_voicemail_messages, bundleOf, null);
        }
        return Unit.INSTANCE;
    }
}

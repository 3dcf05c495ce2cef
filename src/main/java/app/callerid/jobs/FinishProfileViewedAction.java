/*
 * No-argument Kotlin action that moves the navigation stack up one level from the profile screen
 * it holds. NavHostFragment.findNavController throws IllegalStateException if that fragment is not
 * inside a navigation host.
 */
package app.callerid.jobs;

import biz.obretia.fenvelor.ui.fragment.callerid.ProfileViewed;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishProfileViewedAction extends Lambda implements Function0 {
    public final ProfileViewed profileViewed;

    // Navigates back from the profile screen.
    @Override
    public Object invoke() {
        androidx.navigation.fragment.NavHostFragment.findNavController(profileViewed).navigateUp();
        return Unit.INSTANCE;
    }

    public FinishProfileViewedAction(ProfileViewed viewed) {
        super(0);
        profileViewed = viewed;
    }
}

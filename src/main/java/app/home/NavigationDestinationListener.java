/*
 * Listens for navigation changes in Home and sets the bottom navigation state. The contacts,
 * obretia, recent and users destinations call updateBottomNav(true), and any other destination
 * calls it with false.
 */
package app.home;

import android.os.Bundle;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDestination;
import androidx.navigation.NavController;

// navigation destination listener
public final class NavigationDestinationListener implements NavController.OnDestinationChangedListener {

    public final Home home;

    public NavigationDestinationListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onDestinationChanged(NavController navController, final NavDestination destination, Bundle arguments) {
        final Home activity = this.home;
        int DEFAULT_REQUEST_CODE = Home.DEFAULT_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Runs on every destination change. For example, going from recent to search user passes
        // false, and going back passes true, so the state follows the screen the user is currently
        // on.
        switch (destination.getId()) {
            case R.id.navigation_contacts:
            case R.id.navigation_obretia:
            case R.id.navigation_recent:
            case R.id.navigation_users:
                activity.updateBottomNav(true);
                break;
            default:
                activity.updateBottomNav(false);
                break;
        }
    }

}

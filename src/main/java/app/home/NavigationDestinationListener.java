package app.home;

import android.os.Bundle;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;

// navigation destination listener
public final class NavigationDestinationListener implements n1.h_2.b_2 {

    public final Home home;

    public NavigationDestinationListener(Home home) {
        this.home = home;
    }

    @Override
    public final void a(n1.h_2 navController, final n1.p_2 destination, Bundle arguments) {
        final Home activity = this.home;
        int DEFAULT_REQUEST_CODE = Home.DEFAULT_REQUEST_CODE;
        g6.b_2.i(activity, "this$0");
        g6.b_2.i(destination, "destination");
        // Only these four top-level screens show the bottom navigation. Every other destination,
        // including any added later, hides it.
        switch (destination.h) {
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

/*
 * Sheet listener for the dialer-role prompt. Positive closes the task; negative requests the
 * default dialer role when the app does not already hold it.
 */
package app.home;

import biz.obretia.fenvelor.ui.activities.Home;

import app.contacts.CallDisplayUtils;
import app.sheets.ConfirmSheet;

// permission button listener
public final class HomePermissionCallbacks implements ConfirmSheet.ConfirmListener {

    public final Home home;

    public HomePermissionCallbacks(Home home) {
        this.home = home;
    }

    @Override
    public void onPositiveClick() {
        this.home.finishAffinity();
    }

    @Override
    public void onNegativeClick() {
        if (!CallDisplayUtils.isDefaultDialer(this.home)) {
            // The flag is set just before the role request (request code 101); if the app is
            // already the default dialer, neither happens.
            this.home.pendingDataLoad = true;
            CallDisplayUtils.requestDialerRole(this.home, 101);
        }
    }
}

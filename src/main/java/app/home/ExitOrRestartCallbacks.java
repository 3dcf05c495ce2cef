/*
 * Sheet listener with the same branches as ExitConfirmAction, but on swapped buttons. Positive
 * closes the task; negative either opens app settings after finishing, or requests permissions
 * again.
 */
package app.home;

import biz.obretia.fenvelor.ui.activities.Home;

import app.prefs.AppUtils;
import app.sheets.ConfirmSheet;

// listener for the error sheet's buttons
public final class ExitOrRestartCallbacks implements ConfirmSheet.ConfirmListener {

    public final boolean restartApp;
    public final Home home;

    public ExitOrRestartCallbacks(boolean restartApp, Home home) {
        this.restartApp = restartApp;
        this.home = home;
    }

    @Override
    public void onPositiveClick() {
        this.home.finishAffinity();
    }

    @Override
    public void onNegativeClick() {
        // With restartApp false, Home stays open and only requestPermissions is called.
        if (this.restartApp) {
            this.home.finishAffinity();
            AppUtils.openAppSettings(this.home);
        } else {
            Home home = this.home;
            int DEFAULT_REQUEST_CODE = Home.DEFAULT_REQUEST_CODE;
            home.requestPermissions();
        }
    }
}

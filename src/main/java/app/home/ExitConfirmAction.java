/*
 * Positive-button handler for the error dialog. Given the clicked DialogInterface, it either
 * closes the task and opens the app's settings screen, or asks Home to request permissions again,
 * depending on restartApp.
 */
package app.home;

import android.content.DialogInterface;

import biz.obretia.fenvelor.ui.activities.Home;

import app.prefs.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// the handler method for exit yes button
public final class ExitConfirmAction extends Lambda implements Function1 {

    public final boolean restartApp;
    public final Home home;

    public ExitConfirmAction(boolean restartApp, Home home) {
        super(1);
        this.restartApp = restartApp;
        this.home = home;
    }

    @Override
    public Object invoke(Object object) {

        DialogInterface it = (DialogInterface) object;
        Intrinsics.checkNotNullParameter(it, "it");
        if (this.restartApp) {
            // finishAffinity runs first, so Home is already finishing when it is passed to
            // openAppSettings as the context.
            this.home.finishAffinity();
            AppUtils.openAppSettings(this.home);
        } else {
            Home home = this.home;
            int DEFAULT_REQUEST_CODE = Home.DEFAULT_REQUEST_CODE;
            home.requestPermissions();
        }
        return Unit.INSTANCE;
    }
}

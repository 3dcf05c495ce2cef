// Stand-in for the AdColony SDK (com.adcolony.sdk), which no registry serves. Ad services are not
// part of this build: configure records the app id (only a test reads it, through
// configuredAppIdForTest) and reports success, and no AdColony ad is ever requested or shown.
package com.adcolony.sdk;

import android.app.Activity;

public final class AdColony {

    private static volatile String appId;

    private AdColony() {
    }

    /** Returns false, as the SDK does, when there is no activity or app id. */
    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId) {
        if (activity == null || appId == null || appId.isEmpty()) {
            return false;
        }
        AdColony.appId = appId;
        return true;
    }

    /** The app id of the last successful configure; null before one. */
    public static String configuredAppIdForTest() {
        return appId;
    }
}

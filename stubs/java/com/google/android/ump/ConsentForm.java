// Stand-in for the User Messaging Platform SDK (com.google.android.ump), which no registry serves:
// a loaded consent form. None is ever loaded here (see UserMessagingPlatform.loadConsentForm).
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        /** error is null when the form closed normally. */
        void onConsentFormDismissed(FormError error);
    }
}

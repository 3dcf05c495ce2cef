// Stand-in for the Google Mobile Ads SDK's start (MobileAds). play-services-ads 19.0.1's own start
// waits on Play services' ads module, which this build does not have, and answers only after its
// time-out. Ad services are not part of this build: the start completes at once, on the main thread
// as the SDK reports it, with no mediation adapters to start; every ad load still reports "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(Collections::emptyMap));
    }
}

package app.ads;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// Once the Google Mobile Ads SDK has finished its initialization,
// initializes the AppLovin SDK and a further ad SDK.
public final class AdsInitListener implements OnInitializationCompleteListener {

    public final Activity activity;

    public AdsInitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {

        // The activity serves as the context for both SDKs.
        Activity application = activity;

        // The status is not read, so AppLovin starts on any completion, even if some adapters
        // failed.
        AppLovinSdk.getInstance("YOUR_APPLOVIN_SDK_KEY",new AppLovinSdkSettings(application),application).initializeSdk();

        com.adcolony.sdk.AdColony.configure(application, null, "YOUR_APP_ID");
    }

}

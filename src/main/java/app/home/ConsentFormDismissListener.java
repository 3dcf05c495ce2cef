/*
 * Runs when the consent form closes. It requires that Home's consent information has been set,
 * then asks the activity to load its consent state again through loadConsentInfo.
 */
package app.home;

import biz.obretia.fenvelor.ui.activities.Home;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

// consent form dismiss callback for updating consent info
public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final Home home;

    public ConsentFormDismissListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onConsentFormDismissed(FormError it) {
        final Home activity = this.home;
        int DEFAULT_REQUEST_CODE = Home.DEFAULT_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ConsentInformation consentInformation = activity.consentInformation;
        // If consentInformation is unset, this throws an uninitialized-property error instead of
        // going on with null, so loadConsentInfo is never reached in that case.
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        consentInformation.getConsentStatus();
        activity.loadConsentInfo();
    }
}

/*
 * Context-available listener that injects its HiltOtpKaleryaActivity host once through the host's
 * generated component.
 */
package app.otp.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import biz.obretia.smsverification.OtpVerificationKalerya;

public class KaleryaOtpInjector implements OnContextAvailableListener {

    public final HiltOtpKaleryaActivity host;

    public KaleryaOtpInjector(HiltOtpKaleryaActivity host) {
        this.host = host;
    }

    @Override
    public void onContextAvailable(@NonNull Context context) {
        // The flag is set before injecting so a second callback does nothing; the host must also
        // be an OtpVerificationKalerya or the cast throws.
        if (!(host).injected) {
            (host).injected = true;
            ((OtpVerificationKaleryaEntryPoint) (host).generatedComponent()).inject((OtpVerificationKalerya) (host));
        }
    }
}

/*
 * Context-available listener that injects its HiltOtpVerificationActivity host once, using the
 * host's generated component.
 */
package app.otp.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import biz.obretia.smsverification.OtpVerification;

public class OtpVerificationInjector implements OnContextAvailableListener {

  public final HiltOtpVerificationActivity host;

  public OtpVerificationInjector(HiltOtpVerificationActivity host) {
    this.host = host;
  }

  @Override
  public void onContextAvailable(@NonNull Context context) {
    // Setting the flag first makes repeat callbacks no-ops; the host must be an OtpVerification or
    // the cast throws.
    if (!(host).injected) {
      (host).injected = true;
      ((OtpVerificationEntryPoint) (host).generatedComponent()).inject((OtpVerification) (host));
    }
  }
}

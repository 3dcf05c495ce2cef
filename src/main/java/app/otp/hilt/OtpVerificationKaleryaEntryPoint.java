/*
 * Entry point that the generated component is cast to so it can inject an OtpVerificationKalerya.
 */
package app.otp.hilt;

import biz.obretia.smsverification.OtpVerificationKalerya;

public interface OtpVerificationKaleryaEntryPoint {
  void inject(OtpVerificationKalerya otpVerification);
}

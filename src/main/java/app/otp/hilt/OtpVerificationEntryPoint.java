/*
 * Entry point that the generated component is cast to so it can inject an OtpVerification.
 */
package app.otp.hilt;

import biz.obretia.smsverification.OtpVerification;

public interface OtpVerificationEntryPoint {
  void inject(OtpVerification otpVerification);
}

// Stand-in for the OtpView widget (com.mukesh:otpview), which no registry serves: told when every
// box of an OtpView has been filled.
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}

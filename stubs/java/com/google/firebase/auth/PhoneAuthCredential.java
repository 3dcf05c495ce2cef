// Stand-in for Firebase Authentication (firebase-auth), which no registry serves: a verification
// id paired with the SMS code the user typed (see PhoneAuthProvider.getCredential).
package com.google.firebase.auth;

public final class PhoneAuthCredential extends AuthCredential {

    final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    public String getProvider() {
        return PhoneAuthProvider.PROVIDER_ID;
    }

    public String getSmsCode() {
        return smsCode;
    }
}

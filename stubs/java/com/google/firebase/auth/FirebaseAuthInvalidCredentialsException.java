// Stand-in for Firebase Authentication (firebase-auth), which no registry serves: a malformed
// phone number, or a verification code that does not match the one issued.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {

    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}

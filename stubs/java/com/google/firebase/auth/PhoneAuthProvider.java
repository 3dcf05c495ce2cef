// Stand-in for Firebase Authentication (firebase-auth), which no registry serves: phone-number
// sign-in. SMS delivery is not part of this build, so verifyPhoneNumber issues a random 6-digit
// code for the number itself and tells the app through the same path the SDK uses: onCodeSent
// with a new verification id, on the main thread. FirebaseAuth.signInWithCredential signs in only
// with the code issued for that verification id. The code never reaches the app; only a test may
// read it, through issuedCodeForTest.
package com.google.firebase.auth;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public final class PhoneAuthProvider {

    public static final String PROVIDER_ID = "phone";

    /** E.164: '+', a country code that does not start with 0, up to 15 digits in all. */
    private static final Pattern E164 = Pattern.compile("\\+[1-9][0-9]{6,14}");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** verification id -> the code issued with it and the number it was issued for. */
    private static final Map<String, String[]> ISSUED = new HashMap<>();
    /** phone number -> the last code issued for it; read only by issuedCodeForTest. */
    private static final Map<String, String> LAST_CODE_BY_NUMBER = new HashMap<>();

    private PhoneAuthProvider() {
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        final OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        final String number = options.phoneNumber;
        if (!E164.matcher(number).matches()) {
            options.executor.execute(() -> callbacks.onVerificationFailed(
                    new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER",
                            "The format of the phone number provided is incorrect.")));
            return;
        }
        final String verificationId = UUID.randomUUID().toString();
        final String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        synchronized (ISSUED) {
            ISSUED.put(verificationId, new String[] {code, number});
            LAST_CODE_BY_NUMBER.put(number, code);
        }
        final ForceResendingToken token = new ForceResendingToken(number);
        options.executor.execute(() -> callbacks.onCodeSent(verificationId, token));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        if (verificationId == null || verificationId.isEmpty()) {
            throw new IllegalArgumentException("verificationId cannot be empty");
        }
        if (smsCode == null || smsCode.isEmpty()) {
            throw new IllegalArgumentException("smsCode cannot be empty");
        }
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /**
     * Test-only: the last code issued for the phone number (E.164, as passed to
     * verifyPhoneNumber), or null. App code must never call this; it stands for the SMS the user
     * would read.
     */
    public static String issuedCodeForTest(String phoneNumber) {
        synchronized (ISSUED) {
            return LAST_CODE_BY_NUMBER.get(phoneNumber);
        }
    }

    /**
     * The number verified by this credential, or null when the code is not the one issued with its
     * verification id. A matching code is used up.
     */
    static String redeem(PhoneAuthCredential credential) {
        synchronized (ISSUED) {
            String[] issued = ISSUED.get(credential.verificationId);
            if (issued == null || !issued[0].equals(credential.getSmsCode())) {
                return null;
            }
            ISSUED.remove(credential.verificationId);
            return issued[1];
        }
    }

    /** Handed out with onCodeSent; passing it back asks for a new code for the same number. */
    public static final class ForceResendingToken {
        final String phoneNumber;

        ForceResendingToken(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(com.google.firebase.FirebaseException e);
    }
}

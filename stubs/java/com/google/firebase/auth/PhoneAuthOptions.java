// Stand-in for Firebase Authentication (firebase-auth), which no registry serves: what
// PhoneAuthProvider.verifyPhoneNumber needs. build() checks what the SDK checks: an auth
// instance, callbacks, an activity, a timeout of 0 to 120 s and a non-empty phone number.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class PhoneAuthOptions {

    final FirebaseAuth auth;
    final String phoneNumber;
    final long timeoutSeconds;
    final Activity activity;
    final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    final PhoneAuthProvider.ForceResendingToken forceResendingToken;
    /** Callbacks are delivered on the main thread. */
    final Executor executor = TaskExecutors.MAIN_THREAD;

    private PhoneAuthOptions(Builder b) {
        this.auth = b.auth;
        this.phoneNumber = b.phoneNumber;
        this.timeoutSeconds = b.timeoutSeconds;
        this.activity = b.activity;
        this.callbacks = b.callbacks;
        this.forceResendingToken = b.forceResendingToken;
    }

    public static Builder newBuilder(FirebaseAuth auth) {
        return new Builder(auth);
    }

    public static Builder newBuilder() {
        return new Builder(FirebaseAuth.getInstance());
    }

    public static final class Builder {
        private final FirebaseAuth auth;
        private String phoneNumber;
        private Long timeoutSeconds;
        private Activity activity;
        private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
        private PhoneAuthProvider.ForceResendingToken forceResendingToken;

        private Builder(FirebaseAuth auth) {
            this.auth = auth;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setTimeout(Long timeout, TimeUnit unit) {
            this.timeoutSeconds = TimeUnit.SECONDS.convert(timeout, unit);
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder setForceResendingToken(PhoneAuthProvider.ForceResendingToken token) {
            this.forceResendingToken = token;
            return this;
        }

        public PhoneAuthOptions build() {
            if (auth == null) throw new NullPointerException("FirebaseAuth instance is required");
            if (timeoutSeconds == null) throw new NullPointerException("An auto-retrieval timeout is required (setTimeout)");
            if (callbacks == null) throw new NullPointerException("Callbacks are required (setCallbacks)");
            if (activity == null) throw new NullPointerException("An activity is required (setActivity)");
            if (timeoutSeconds < 0 || timeoutSeconds > 120) {
                throw new IllegalArgumentException("The auto-retrieval timeout must be 0 to 120 seconds");
            }
            if (phoneNumber == null || phoneNumber.isEmpty()) {
                throw new IllegalArgumentException("A non-empty phone number is required (setPhoneNumber)");
            }
            return new PhoneAuthOptions(this);
        }
    }
}

// Stand-in for Firebase Authentication (firebase-auth), which no registry serves: proof of
// identity that FirebaseAuth.signInWithCredential checks.
package com.google.firebase.auth;

public abstract class AuthCredential {

    AuthCredential() {
    }

    public abstract String getProvider();
}

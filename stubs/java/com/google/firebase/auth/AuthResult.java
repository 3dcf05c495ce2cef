// Stand-in for Firebase Authentication (firebase-auth), which no registry serves: the result of a
// successful sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}

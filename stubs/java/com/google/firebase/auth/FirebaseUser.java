// Stand-in for Firebase Authentication (firebase-auth), which no registry serves: the signed-in
// user, known here by a local id and the verified phone number.
package com.google.firebase.auth;

public final class FirebaseUser {

    private final String uid;
    private final String phoneNumber;

    FirebaseUser(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}

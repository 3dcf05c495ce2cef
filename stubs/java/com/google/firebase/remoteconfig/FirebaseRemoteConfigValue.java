// Stand-in for Firebase Remote Config (firebase-config), which no registry serves: one config
// value, read as the type the caller wants.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {

    /** @throws IllegalArgumentException when the value is not a whole number */
    long asLong();

    /** @throws IllegalArgumentException when the value is not a number */
    double asDouble();

    String asString();

    /** @throws IllegalArgumentException when the value is not one of the boolean words */
    boolean asBoolean();

    /** One of FirebaseRemoteConfig.VALUE_SOURCE_*. */
    int getSource();
}

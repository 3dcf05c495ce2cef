// Stand-in for the Open Measurement SDK as bundled with AdColony (com.iab.omid.library.adcolony),
// which no registry serves: why a view over an ad does not count against its viewability.
package com.iab.omid.library.adcolony.adsession;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}

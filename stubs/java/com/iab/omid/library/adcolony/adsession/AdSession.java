// Stand-in for the Open Measurement SDK as bundled with AdColony (com.iab.omid.library.adcolony),
// which no registry serves: a viewability-measurement session of one ad. No ad is shown in this
// build, so no session is ever created; this is the type the ad views name.
package com.iab.omid.library.adcolony.adsession;

import android.view.View;

public abstract class AdSession {

    public abstract void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose,
            String detailedReason);
}

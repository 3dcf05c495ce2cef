/*
 * Counts an incoming call, then opens the after-call ad screen from the call service.
 */
package app.dialer.ads

import android.content.Intent
import biz.obretia.fenvelor.modules.dialer.activities.AfterCallAdActivity
import biz.obretia.fenvelor.modules.dialer.services.MyCallService

class ShowAdsLaunchAfterCall(private val service: MyCallService) {

    suspend fun run() {
        service.dataManager.increaseIncomingCallCount()
        // The new-task flag is needed because a service, not an activity, starts this screen.
        service.startActivity(Intent(service, AfterCallAdActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

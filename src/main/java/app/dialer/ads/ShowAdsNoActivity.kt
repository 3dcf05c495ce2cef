/*
 * Records an incoming call in the data manager's counter without opening any screen.
 */
package app.dialer.ads

import biz.obretia.fenvelor.modules.dialer.services.MyCallService

class ShowAdsNoActivity(private val service: MyCallService) {

    suspend fun run() {
        service.dataManager.increaseIncomingCallCount()
    }
}

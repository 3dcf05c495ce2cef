/*
 * Saves the new token under DataManager.FCM_TOKEN first, so fcmRepo.updateFcmToken runs only after
 * that write.
 */
package app.notification.service

import biz.obretia.fenvelor.services.MyFirebaseMessagingService
import app.prefs.DataManager

internal suspend fun handleNewToken(service: MyFirebaseMessagingService, token: String) {
    service.dataManager.writeString(DataManager.FCM_TOKEN, token)
    service.fcmRepo.updateFcmToken()
}

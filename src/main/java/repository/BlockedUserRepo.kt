/*
 * Blocks and unblocks contacts through `ApiService` and mirrors each confirmed result into local
 * storage. `contactDao` holds the blocked-contact rows, and `blockDao` holds a per-phone status
 * flag that is 1 for blocked and 0 otherwise. Each network call first suspends for the device id
 * from preferences, then sends the request as a string map. It passes the HTTP code and debug
 * message to `AppHelper.handleApiError` before checking for success. The two calls report outcomes
 * differently: `blockUser` returns true, false or null, while `unblockUser` returns a message or
 * null.
 */
package repository

import biz.obretia.fenvelor.data.request.BlockUserRequest
import biz.obretia.fenvelor.data.response.sync.Blockcontacts
import app.data.dao.BlockedContactsDao
import app.data.dao.UserObretiaDao
import kotlinx.coroutines.flow.first
import app.network.auth.ApiService
import app.prefs.AppHelper
import app.prefs.DataManager
import app.prefs.AppUtils

class BlockedUserRepo(val api: ApiService, val preferences: DataManager, val localSource: ObretiaRepo, val blockDao: UserObretiaDao, val contactDao: BlockedContactsDao) {
    /**
     * Inserts every row first, then sets the status flag to 1 for each phone; a phone listed twice
     * is simply flagged twice.
     */
    suspend fun addBlockedUsers(list: List<Blockcontacts>) {
        contactDao.insertAll(list)
        list.forEach {
            blockDao.updateUserCtuneStatus(it.phone, 1)
        }
    }

    /**
     * Returns true only when the server result is true and `blockcontacts` is present and stored.
     * It returns null when the result is true but no contact comes back. A false result, missing
     * body, HTTP failure or any exception gives false.
     */
    suspend fun blockUser(phone: String): Boolean? {
        AppHelper.logEvent("BlockedAUser")
        try {
            val typedMap = BlockUserRequest()
            typedMap.phone = phone
            typedMap.device_id = preferences.deviceId.first()
            val blockResult = api.blockUser(AppUtils.toStringMap(typedMap))
            AppHelper.handleApiError(blockResult.code(), blockResult.body()?.debug_message)
            return if (blockResult.isSuccessful) {
                try {
                    blockResult.body()?.let {
                        if (it.result == true){
                            return it.data?.blockcontacts?.let {
                                contactDao.insert(it)
                                // Local status changes only after the server confirms and the row
                                // is inserted.
                                saveBlockStatus(phone, true)
                                return true
                            }
                            return null
                        }
                        return false
                    } ?: false
                }catch (e: Exception){
                    return false
                }
            } else false
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }
    }

    suspend fun saveBlockStatus(phone: String, isBlocked: Boolean) {
        val status = if (isBlocked) {
            1
        } else {
            0
        }

        blockDao.updateUserCtuneStatus(phone, status)
    }
    /**
     * Returns "Unblocked successfully" only when the result is true and `unblockcontacts` is
     * present. Every other outcome, failures and exceptions included, returns null, so callers
     * cannot tell the causes apart.
     */
    suspend fun unblockUser(phone: String) : String? {
        AppHelper.logEvent("UnBlockedAUser")
        try {
            val request = BlockUserRequest()
            request.phone = phone
            request.device_id = preferences.deviceId.first()
            val unblockResult = api.unblockUser(AppUtils.toStringMap(request))
            AppHelper.handleApiError(unblockResult.code(), unblockResult.body()?.debug_message)
            return if (unblockResult.isSuccessful) {
                try {
                    unblockResult.body()?.let {
                        if (it.result == true){
                            unblockResult.body()?.data?.let {
                                it.unblockcontacts?.let {
                                    // The row is deleted using the phone from the response, while
                                    // the status flag uses the requested phone.
                                    contactDao.deleteByPhone(it.phone)
                                    saveBlockStatus(phone, false)
                                    return "Unblocked successfully"
                                }
                                return null
                            }
                        }
                        return null
                    } ?: run {
                        return null
                    }
                } catch (e: Exception) {
                    return null
                }
            } else null
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
    }
}

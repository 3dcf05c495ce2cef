/*
 * Wraps ApiService calls for registration, sync, notifications, profile name and picture updates
 * and one user setting. Each call sends a device id read as the first value of the store's
 * defaultBehaviourFlow. Every method reports the HTTP code and body debug_message through
 * Analytics.apiResult. It turns any exception into a null or empty result after printing the stack
 * trace. The profile and setting updates write accepted server data back into DataManager, so
 * later store reads reflect it.
 */
package repository

import app.network.auth.ApiService
import app.prefs.Analytics
import app.prefs.AppUtils
import app.prefs.DataManager
import app.prefs.FileUtils
import biz.obretia.fenvelor.data.request.SyncRequestParameter
import biz.obretia.fenvelor.data.request.UserDataRequest
import biz.obretia.fenvelor.data.response.ResNoData
import biz.obretia.fenvelor.data.response.UserData
import biz.obretia.fenvelor.data.response.notification.Notification
import biz.obretia.fenvelor.data.response.register.RegisterResult
import biz.obretia.fenvelor.data.response.sync.SyncResult
import kotlinx.coroutines.flow.first
import okhttp3.RequestBody

/**
 * Holds no state of its own; every value sent comes from the arguments or from store, read fresh
 * on each call.
 */
class UserRepo(val api : ApiService,
               val store: DataManager
) {

    suspend fun callRegisterAPI(request : UserDataRequest): RegisterResult? {
        try {
            // Mutates the caller's request: simno is overwritten with phone, and device_id and
            // macaddress both get the flow value, each read by a separate first() call.
            request.simno = request.phone
            request.device_id = store.defaultBehaviourFlow.first()
            request.macaddress = store.defaultBehaviourFlow.first()
            val params  = AppUtils.toStringMap(request)
            val response = api.register(params)
            Analytics.apiResult(response.code(), response.body()?.debug_message)
            // A response with no body yields null here, the same as an exception does.
            return response.body()
        }
        catch (e : Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun callSyncApi(request : SyncRequestParameter) : SyncResult? {
        try {
            request.device_id = store.defaultBehaviourFlow.first()
            val params = AppUtils.toStringMap(request)
            // The request is logged as JSON only after device_id has been filled in.
            Analytics.log(AppUtils.toJson2(request))
            val response = api.syncData(params)
            Analytics.apiResult(response.code(), response.body()?.debug_message)
            return response.body()
        }
        catch (e : Exception) {
            // Unlike the other methods, a sync failure is also sent to Analytics with its full
            // stack trace.
            e.printStackTrace()
            Analytics.log("Sync exception")
            Analytics.log(e.stackTraceToString())
        }
        return null
    }

    suspend fun getNotifications(page_no : Int) : List<Notification> {
        try {
            val params = linkedMapOf<String, String>()
            params["device_id"] = store.defaultBehaviourFlow.first()
            params["page"] = "${page_no}"
            val response = api.getNotifications(params)
            Analytics.apiResult(response.code(), response.body()?.debug_message)
            // Falls back to an empty list when the body or either nested data level is null, so
            // callers cannot tell an empty page from a failed request.
            return (response.body()?.data?.data ?: listOf())
        }
        catch (e : Exception) {
            e.printStackTrace()
        }
        return listOf()
    }

    suspend fun updateFirstNameLastName(firstName : String,lastName : String) : UserData? {
        Analytics.logEvent("ProfileInfoUpdated")
        try {
            // Values are wrapped as RequestBody text parts because updateProfileName takes a map
            // of RequestBody rather than plain strings.
            val params = hashMapOf<String, RequestBody>()
            params["fname"] = FileUtils.createTextBody(firstName)
            params["lname"] = FileUtils.createTextBody(lastName)
            params["device_id"] = FileUtils.createTextBody(store.defaultBehaviourFlow.first())

            val response = api.updateProfileName(params)
            Analytics.apiResult(response.code(), response.body()?.debug_message)
            // Three gates: HTTP success, result equal to true and non-null data; the store is
            // updated only when all three pass.
            if (response.isSuccessful.not()) {
                return null
            }
            if (response.body()?.result != true) return null
            val data = response.body()?.data ?: return null
            store.updateUserData(data)
            // The token is optional; when it is absent, the stored token is left as it was.
            response.body()?.token?.let { store.updateApiToken(it) }
            return data
        }
        catch (e : Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun updateProfilePic(filePath : String) : UserData? {
        Analytics.logEvent("ProfilePicUpdated")
        try {
            // Nothing is sent without stored user data, because the current first and last names
            // go along with the picture upload.
            val userData = store.userDataFlow.first() ?: return null
            val part = FileUtils.createFilePart("filename",filePath)
            val params = hashMapOf<String, RequestBody>()
            params["device_id"] = FileUtils.createTextBody(store.defaultBehaviourFlow.first())
            params["fname"] = FileUtils.createTextBody(userData.first_name)
            params["lname"] = FileUtils.createTextBody(userData.last_name)
            val response = api.updateProfilePic(params,part)
            Analytics.apiResult(response.code(), response.body()?.debug_message)
            if (response.isSuccessful.not()) return null

            if (response.body()?.result != true) return null
            val data = response.body()?.data ?: return null
            store.updateUserData(data)
            response.body()?.token?.let { store.updateApiToken(it) }
            return data
        }
        catch (e : java.lang.Exception) {
            e.printStackTrace()
        }
        return null

    }

    suspend fun updateUserSetting(is_ctune_set : Boolean) : ResNoData? {
        try {
            val params = hashMapOf<String,String>()

            params["device_id"] = store.defaultBehaviourFlow.first()
            params["obretia_default_setting"] = "$is_ctune_set"

            val response = api.updateUserSetting(params)
            Analytics.apiResult(response.code(), response.body()?.debug_message)

            if (response.isSuccessful.not()) return null
            val body = response.body()
            // A body whose result is not true is still returned so the caller can read it, but the
            // local flag is not written.
            if (body?.result != true) return body
            // The flag is persisted only after the server accepts it; passing true writes true
            // under this DataManager key.
            store.writeBoolean(DataManager.defaultObretiaBehaviourKey,is_ctune_set)
            return body
        }
        catch (e : java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }
}

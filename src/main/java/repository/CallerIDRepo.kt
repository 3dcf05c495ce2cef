package repository

import biz.obretia.fenvelor.data.othermodel.Contact
import biz.obretia.fenvelor.data.othermodel.UserProfile
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall
import biz.obretia.fenvelor.data.response.ApiResponse
import biz.obretia.fenvelor.data.response.ProfileViewer
import biz.obretia.fenvelor.data.response.ResNoData
import app.calls.dao.CallerIdDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.auth.ApiResult
import app.network.auth.ApiService
import app.network.auth.ResultBuilder
import app.prefs.AppHelper
import app.prefs.AppUtils
import app.prefs.DataManager
import app.prefs.RemoteConfigHelper
import viewmodel.MyObretiaViewModel
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class CallerIDRepo(
    serviceFactory: ContactCallRepository.MyContactsDataSource,
    val loadCallerInfo: ContactsRepo,
    val callerInfoStore: CallerIdDao,
    val apiService: ApiService,
    val appConfig: DataManager
) {
    var countryCode: String = ""

    suspend fun lookupCallerInfo(number: String, append: String = ""): ApiResponse<ObretiaCallerInfo>? {
        if (append.isNotEmpty()) AppHelper.logEvent(append)
        initData()
        val formatted = AppUtils.formatPhoneNumber(number, countryCode)
        AppUtils.verbose("CALLER_ID_LOG :  finding info for $formatted")
        return try {
            // This placeholder is stored before the network call. If the call throws, the catch
            // block writes nothing, so the row remains with status LOADING.
            val loadingData = ObretiaCallerInfo(formatted, status = "LOADING")
            //Return offline data if available
            val data = callerInfoStore.findByMobileNo(formatted)
            AppUtils.verbose("CALLER_ID_LOG :  existing data $data")

            // A cached row short-circuits the network even when it holds no valid data. The caller
            // then gets result false with null data, and no fetch is made.
            if (data != null && !data.isCallerInfoNotSaved() && !data.dataStoreIsVeryOld(RemoteConfigHelper.cacheExpiryTime)) {
                val response = ApiResponse<ObretiaCallerInfo>()
                response.setResult(data.isValidData())
                response.setData(if (data.isValidData()) data else null)

                if (data.isValidData()) {
                    AppHelper.logEvent("CID_LOAD_DATA_FOUND")
                    AppHelper.logEvent("CID_DATA_FROM_OFFLINE")
                }
                AppUtils.verbose("CALLER_ID_LOG :  response offline $response")
                return response
            }

            //Get data from server and cache
            callerInfoStore.insert(loadingData)
            val defaultBehaviour = MyObretiaViewModel.firstElement(
                    appConfig.defaultBehaviourFlow
                )
            val response = apiService.fetchCallerInfo(formatted, defaultBehaviour)
            AppUtils.verbose("CALLER_ID_LOG :  response ${AppUtils.toJson(response)}")
            // A server miss is cached as NOT_FOUND. A successful reply with no payload is cached
            // as ERROR instead, so the two cases can be told apart later.
            if (!response.result) {
                val errorCause = ObretiaCallerInfo(formatted, status = "NOT_FOUND")
                callerInfoStore.insert(errorCause)
                return response
            }
            val info = response.getData()
            if (info == null) {
                val errorCause = ObretiaCallerInfo(formatted, status = "ERROR")
                callerInfoStore.insert(errorCause)
                return response
            }
            AppHelper.logEvent("CID_LOAD_DATA_FOUND")
            AppHelper.logEvent("CID_DATA_FROM_ONLINE")
            // The fetch time is stamped on the row before it is saved, so later cache checks have
            // a timestamp to compare against.
            info.last_fetched_at = System.currentTimeMillis()
            info.status = "SUCCESS"
            callerInfoStore.insert(info)
            response
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns null on any exception, so a lookup failure looks the same as no contact.
     */
    suspend fun getContactSuspend(number: String): Contact? {
        return try {
            initData()
            val formatted = AppUtils.formatPhoneNumber(number, countryCode)
            val response = loadCallerInfo.contactsSource.findByPhone(formatted)
            response
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun prefetchCallerInfo(recentCalls: List<ObretiaRecentCall>) {
        try {
            // The set keys on the phone number, so only the first call per number is kept. A null
            // number also counts as one key, so only the first null entry survives, and it is
            // skipped below.
            val seen: MutableSet<String?> = HashSet()
            val filteredList: MutableList<ObretiaRecentCall> = ArrayList()
            for (call in recentCalls) {
                if (seen.add(call.recentCall?.phoneNumber)) {
                    filteredList.add(call)
                }
            }

            for (call in filteredList) {
                val recentCall = call.recentCall
                val mobileNumber = recentCall?.phoneNumber
                mobileNumber ?: continue
                // Each unique number gets its own fire-and-forget coroutine. That coroutine is not
                // tied to the caller's scope, so prefetching continues after this method returns
                // and nothing waits for it.
                CoroutineScope(Dispatchers.IO).launch {
                    lookupCallerInfo(mobileNumber)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun getProfile(number: String): ApiResult<UserProfile> {
        return try {
            val resultBuilder: ResultBuilder<UserProfile> = ResultBuilder<UserProfile>()
            val defaultBehaviour = MyObretiaViewModel.firstElement(
                    appConfig.defaultBehaviourFlow
                )
            val profile = apiService.fetchProfile(number, defaultBehaviour)
            resultBuilder.build(profile)
        } catch (e: Exception) {
            // An unresolved host is reported as 502 with an empty message. Every other exception
            // is reported as 500 with its own message.
            if (e is UnknownHostException) {
                ApiResult.Failure(IllegalStateException(""), "", 502)
            } else {
                val msg = e.localizedMessage!!
                ApiResult.Failure(e, msg, 500)
            }
        }
    }

    suspend fun getProfileViewer(): ApiResult<Any> {
        return try {
            val resultBuilder: ResultBuilder<List<ProfileViewer>> =
                ResultBuilder<List<ProfileViewer>>()

            val defaultBehaviour = MyObretiaViewModel.firstElement(
                    appConfig.defaultBehaviourFlow
                )
            resultBuilder.build(apiService.fetchProfileViewers(defaultBehaviour))
        } catch (e: CancellationException) {
            ApiResult.Success(true)
        } catch (e: Exception) {
            if (e is UnknownHostException) {
                ApiResult.Failure(IllegalStateException(""), "", 502)
            } else {
                val msg = e.localizedMessage!!
                ApiResult.Failure(e, msg, 500)
            }
        }
    }

    /**
     * An empty string means "not yet loaded". If the flow yields an empty value, it is read again
     * on every call.
     */
    suspend fun initData() {
        if (countryCode.length == 0)
            countryCode = MyObretiaViewModel.firstElement(appConfig.selectedMyObretiaFlow)
    }

    suspend fun markAsNotSpam(number: String): ResNoData? {
        return try {
            AppHelper.logEvent("CID_MARK_NOT_SPAM")
            initData()
            val formatted = AppUtils.formatPhoneNumber(number, countryCode)
            val defaultBehaviour = MyObretiaViewModel.firstElement(
                    appConfig.defaultBehaviourFlow
                )
            val response = apiService.markNotSpam(formatted, defaultBehaviour)
            // The local row is updated only when the HTTP call succeeded, the body is present, and
            // the server reports result true.
            if (response.isSuccessful && response.body() != null && response.body()!!.result) {
                var data = callerInfoStore.findByMobileNo(formatted)
                //In case the record does not exist
                if (data == null) {
                    data = ObretiaCallerInfo(
                        formatted,
                        status = "NOT_FOUND",
                        last_fetched_at = RemoteConfigHelper.cacheExpiryTime
                    )
                }
                // Both flags are set together so exactly one of them is true after a mark.
                // markAsSpam keeps the same rule.
                data.isMarkedAsSpam = false
                data.isMarkedNotAsSpam = true
                saveCallerInfo(data)
            }
            // The body is returned on any HTTP success, even when its result is false. An HTTP
            // failure or an exception gives null.
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun markAsSpam(number: String): ResNoData? {
        return try {
            AppHelper.logEvent("CID_MARK_SPAM")
            initData()
            val formatted = AppUtils.formatPhoneNumber(number, countryCode)
            val defaultBehaviour = MyObretiaViewModel.firstElement(
                    appConfig.defaultBehaviourFlow
                )
            val response = apiService.markSpam(formatted, defaultBehaviour)
            if (response.isSuccessful && response.body() != null && response.body()!!.result) {
                var data = callerInfoStore.findByMobileNo(formatted)
                //In case the record does not exist
                if (data == null) {
                    data = ObretiaCallerInfo(
                        formatted,
                        status = "NOT_FOUND",
                        last_fetched_at = RemoteConfigHelper.cacheExpiryTime
                    )
                }
                data.isMarkedAsSpam = true
                data.isMarkedNotAsSpam = false
                saveCallerInfo(data)
            }
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun saveCallerInfo(callerInfo: ObretiaCallerInfo) {
        callerInfoStore.insert(callerInfo)
    }

    suspend fun updateLastSeen() {
        try {
            AppHelper.logEvent("CID_UPDATE_LAST_SEEN")
            val defaultBehaviour = MyObretiaViewModel.firstElement(
                    appConfig.defaultBehaviourFlow
                )
            val response = apiService.updateLastSeen("", defaultBehaviour)
            val lastSeen = response.body()
            AppUtils.verbose(
                "Last Seen Update Response : " + (if (lastSeen == null) "NULL!" else AppUtils.toJson(
                    lastSeen
                ))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun updateUserPhonebook(phonebook: String): Boolean {
        try {
            AppHelper.logEvent("CID_UPDATE_USER_PHONEBOOK")
            val defaultBehaviour = MyObretiaViewModel.firstElement(
                    appConfig.defaultBehaviourFlow
                )
            val resultDelete =
                apiService.updateUserPhonebook(phonebook, defaultBehaviour)

            // Returns the server's result flag. An HTTP failure, a null body or an exception all
            // give false.
            if (resultDelete.isSuccessful && resultDelete.body() != null) return resultDelete.body()!!.result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}

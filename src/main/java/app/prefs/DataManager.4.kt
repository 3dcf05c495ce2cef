package app.prefs

import android.content.Context
import androidx.datastore.preferences.Preferences
import androidx.datastore.preferences.createDataStore
import androidx.datastore.preferences.edit
import androidx.datastore.preferences.preferencesKey
import biz.obretia.fenvelor.data.othermodel.MyObretia
import biz.obretia.fenvelor.data.othermodel.SyncStatus
import biz.obretia.fenvelor.data.response.UserData
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime

class DataManager constructor(
    context: Context,
    private val gson: Gson
) {
    private val dataStore = context.createDataStore("data_prefs")
    companion object {
        val FCM_TOKEN = preferencesKey<String>("FCM_TOKEN")
        val DEVICE_ID = preferencesKey<String>("DEVICE_ID")
        val USER_DATA = preferencesKey<String>("USER_DATA")
        val API_TOKEN = preferencesKey<String>("API_TOKEN")
        val COUNTRY_CODE = preferencesKey<String>("COUNTRY_CODE")
        val SYNC_STATUS = preferencesKey<String>("SYNC_STATUS")
        val SYNC_RETRY_COUNT = preferencesKey<Int>("SYNC_RETRY_COUNT")
        val SENT_CALL_DETAIL = preferencesKey<Int>("SENT_CALL_DETAIL")
        val CALL_COUNT = preferencesKey<Int>("CALL_COUNT")
        val LAST_SUCCESS_SYNC = preferencesKey<Long>("LAST_SUCCESS_SYNC")
        val SELECTED_MYCTUNES = preferencesKey<String>("SELECTED_MYCTUNES")
        val ANSWER_STYLE = preferencesKey<String>("ANSWER_STYLE")
        val DEFAULT_OBRETIA_BEHAVIOUR = preferencesKey<Boolean>("DEFAULT_OBRETIA_BEHAVIOUR")
        val FIRST_SYNC = preferencesKey<Boolean>("FIRST_SYNC")
        val OBRETIA_BADGE = preferencesKey<Boolean>("OBRETIA_BADGE")
        val FIRST_INSTALL_INVITE_SENT= preferencesKey<Boolean>("FIRST_INSTALL_INVITE_SENT")
        val VOICEMAIL_BADGE= preferencesKey<Boolean>("VOICEMAIL_BADGE")
        val PROFILE_VIEW_BADGE= preferencesKey<Boolean>("PROFILE_VIEW_BADGE")
        val IS_PREMIUM = preferencesKey<Boolean>("IS_PREMIUM")
        val IS_PREMIUM_ONEDAY = preferencesKey<Long>("IS_PREMIUM_ONEDAY")
        val MI_SHOWN = preferencesKey<Boolean>("MI_SHOWN")
        val VOICEMAIL_ENABLED= preferencesKey<Boolean>("VOICEMAIL_ENABLED")
    }

    // The "sent" flag is stored per token, under "FCM_TOKEN_SENT" + token
    val fcmTokenSentFlow  = dataStore.data
        .map{
            // The flag key is built from whichever token is stored now, so after FCM_TOKEN changes
            // this reads false until markFcmTokenSent runs with the new token.
            it[preferencesKey<Boolean>("FCM_TOKEN_SENT"+(it[FCM_TOKEN] ?: ""))] ?: false
        }


    val deviceIdFlow  = dataStore.data
        .map{
            // Emits only whether a device id is stored, never the id itself.
            it[DEVICE_ID] != null
        }


    val callCountFlow = dataStore.data.map {
        it[CALL_COUNT] ?: 0
    }

    /**
     * True only while the stored expiry is still in the future. A missing value (0) is always
     * false.
     */
    val isPremiumFallbackFlow = dataStore.data.map {
        (it[IS_PREMIUM_ONEDAY] ?: 0L) > System.currentTimeMillis()
    }


    val premiumFlow = dataStore.data.map {
        it[IS_PREMIUM] ?: false
    }

    val firstSyncFlow = dataStore.data.map {
        // Absent means no sync has been recorded yet, so this defaults to true.
        it[FIRST_SYNC] ?: true
    }

    val obretiaBadgeFlow = dataStore.data.map {
        it[OBRETIA_BADGE] ?: false
    }

    val voicemailBadgeFlow = dataStore.data.map {
        it[VOICEMAIL_BADGE] ?: false
    }
    val profileViewBadgeFlow = dataStore.data.map {
        it[PROFILE_VIEW_BADGE] ?: false
    }

    val countryCodeFlow  = dataStore.data
        .map{
            it[COUNTRY_CODE] ?: ""
        }


    val isPremiumOnedayFlow = dataStore.data.map {
        it[IS_PREMIUM_ONEDAY] ?: 0L
    }.map {
        if(it==0L){
            false
        }else {
            // 0 means never set. Any other stamp counts as active until one minute after it
            // passes, unlike isPremiumFallbackFlow's strict check. With a stamp of 12:00:00, at
            // 12:00:30 this gives true while the fallback gives false.
            DateTime(it) > DateTime().minusMinutes(1)
        }
    }

    val miShownFlow = dataStore.data
        .map{
            it[MI_SHOWN]
        }.map {
            // Three states: "notsettings" when MI_SHOWN was never written, otherwise "yes" or
            // "no".
            if(it==null){
                "notsettings"
            }else{
                if(it){
                    "yes"
                }else{
                    "no"
                }
            }
        }

    val myObretiaFlow = dataStore.data
        .map<Preferences, MyObretia> {
            var md = MyObretia()
            val json = it[SELECTED_MYCTUNES]
            if (json == null) {
                md = MyObretia()
            } else {
                // The stored JSON is parsed only when the preference under
                // CountryCodeConst.country is also present. Otherwise a default MyObretia is
                // emitted even if SELECTED_MYCTUNES holds a value.
                val myjson = it[CountryCodeConst.country]
                if (myjson != null) {
                    md = gson.fromJson(json, MyObretia::class.java)

                }

            }
            md
        }

    val lastSuccessSyncFlow  = dataStore.data
        .map{
            it[LAST_SUCCESS_SYNC] ?: 0L
        }

    val syncRetryCountFlow  = dataStore.data
        .map{
            it[SYNC_RETRY_COUNT] ?: 0
        }

    val sentCallDetailFlow  = dataStore.data
        .map{
            it[SENT_CALL_DETAIL] ?: 0
        }

    val syncStatusFlow  = dataStore.data
        .map<Preferences, SyncStatus> {
            var sd = SyncStatus()
            val json = it[SYNC_STATUS]
            if (json == null) {
                sd = SyncStatus()
            } else {
                // Same rule as myObretiaFlow: SYNC_STATUS is parsed only when
                // CountryCodeConst.country is set, and a default SyncStatus is emitted otherwise.
                val myjson = it[CountryCodeConst.country]
                if (myjson != null) {
                    sd = gson.fromJson(json, SyncStatus::class.java)

                }

            }
            sd
        }


    val answerStyleFlow =  dataStore.data
        .map { it[ANSWER_STYLE]?.toBoolean() ?: true }


    val apiTokenFlow =  dataStore.data
        .map{
            it[API_TOKEN] ?: ""
        }

    val selectedMyObretiaFlow =  dataStore.data
        .map{
            // With no selection stored, this emits AppData.countryCode instead of the MyObretia
            // JSON.
            it[SELECTED_MYCTUNES] ?: AppData.countryCode
        }

    val defaultBehaviourFlow = dataStore.data
        .map{
            // A missing value counts as true, so the default label is "Callee".
            it[DEFAULT_OBRETIA_BEHAVIOUR] ?: true
        }.map {
            if(it){
                "Callee"
            }else{
                "Caller"
            }
        }

    val userDataFlow = dataStore.data
        .map<Preferences, UserData> {
            var ud = UserData()
            val json = it[USER_DATA]
            if (json == null) {
                ud = UserData()
            } else {
                // Gson throws on malformed JSON, and that exception fails this flow and every
                // reader of it.
                ud = gson.fromJson(json, UserData::class.java)
            }
            ud
        }


     suspend  fun markFcmTokenSent(token:String){
         // Per-token key, matching the lookup in fcmTokenSentFlow.
         writeBoolean(preferencesKey<Boolean>("FCM_TOKEN_SENT"+token),true)
    }

    suspend  fun setProfileViewBadge(token:Boolean){
        FirebaseDebugLog("Profile View Badge : "+token)
        writeBoolean(PROFILE_VIEW_BADGE,token)
    }

    suspend  fun setVoicemailBadge(token:Boolean){
        FirebaseDebugLog("Voicemail Badge : "+token)
        writeBoolean(VOICEMAIL_BADGE,token)
    }
    suspend fun writeInt(key: Preferences.Key<Int>, value: Int) {
        dataStore.edit { settings ->
            settings[key] = value
        }
    }
    suspend fun writeLong(key: Preferences.Key<Long>, value: Long) {
        dataStore.edit { settings ->
            settings[key] = value
        }
    }

    suspend fun writeString(key: Preferences.Key<String>, value: String) {
        FirebaseDebugLog("Value Updated : "+key.name+" - "+value)
        dataStore.edit { settings ->
            settings[key] = value
        }
    }
    suspend fun writeBoolean(key: Preferences.Key<Boolean>, value: Boolean) {
        dataStore.edit { settings ->
            settings[key] = value
        }
    }


    suspend fun updateSyncStatus(value:SyncStatus){
        val syncStatusJson = value.toJson2()
        writeString(SYNC_STATUS,syncStatusJson)
    }

    suspend fun updateApiToken(value: String) {
        writeString(API_TOKEN, value)
    }

    suspend fun updateUserData(value: UserData) {
        val userDataJson = value.toJson2()
        writeString(USER_DATA, userDataJson)
    }

    suspend fun userId():String{
        return (userDataFlow.first()?.id ?:"")
    }

    suspend fun isLoggedIn() :Boolean{
        return userDataFlow.first()?.id!=null
    }

    suspend fun isPremiumUser():Boolean{
        // Premium if either the flag is set or the one-day expiry has not yet passed.
        return premiumFlow.first() || isPremiumFallbackFlow.first()
    }

    suspend fun saveDeviceId(value: String):String {
        writeString(DEVICE_ID, value)
        return value
    }

    suspend fun increaseIncomingCallCount() {
        // Reads the current count (0 when absent), then writes count + 1 as a separate edit.
        val value = callCountFlow.first()
        writeInt(CALL_COUNT, value+1)
    }

    suspend fun increaseSyncRetryCount() {
        val value = syncRetryCountFlow.first()
        writeInt(SYNC_RETRY_COUNT, value+1)
    }

    suspend fun updateCallDetailSentTimes() {
        val value = sentCallDetailFlow.first()
        writeInt(SENT_CALL_DETAIL, value+1)
    }

    suspend fun updateCountryCode(value: String):String {
        writeString(COUNTRY_CODE, value)
        return value
    }

    /**
     * notify controls only the analytics events. The selection is saved either way.
     */
    suspend fun updateMyObretia(value: MyObretia, notify:Boolean) {
        if(notify) {
            if (value.isCategory()) {
                Analytics.logEvent("CategoryAsMyObretia")
            } else {
                // mediaType values 1 to 4 map to audio, video, image and voice; anything else is
                // logged as unknown.
                when (value.mediaType) {
                    1 ->
                        Analytics.logEvent("AudioAsMyObretia")
                    2 ->
                        Analytics.logEvent("VideoAsMyObretia")
                    3 ->
                        Analytics.logEvent("ImageAsMyObretia")
                    4 ->
                        Analytics.logEvent("VoiceAsMyObretia")
                    else ->
                        Analytics.logEvent("UnknownAsMyObretia")
                }
            }
            Analytics.logEvent("MyObretiaUpdated")
        }
        // Written with gson.toJson, the same Gson that myObretiaFlow reads back with.
        val strValue = gson.toJson(value)
        writeString(SELECTED_MYCTUNES, strValue)
    }


}

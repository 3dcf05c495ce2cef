/*
 * Keeps the app's settings and session values in one Preferences DataStore and exposes them as
 * Flows, blocking getters and suspend writers. Every reader maps the same dataStore.data stream,
 * either as a lambda property or as a small Flow class whose collector picks one key and supplies
 * a default, so several keys have more than one reader, each with its own default. Writes go
 * through DataStore.edit, directly or through the writeX helpers. Sync status, user data and the
 * selected MyObretia are stored as JSON strings and parsed back with the DataManager's Gson.
 * Counters are advanced by reading the current value first and then writing value + 1 in a
 * separate edit.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.prefs.DataManager.Companion.answerStyleKey
import app.prefs.DataManager.Companion.fcmTokenKey
import app.prefs.DataManager.Companion.firstSyncKey
import app.prefs.DataManager.Companion.lastSuccessSyncKey
import app.prefs.DataManager.Companion.selectedMyObretiaKey
import app.prefs.DataManager.Companion.syncRetryCountKey
import app.prefs.DataManager.Companion.voicemailEnabledKey
import biz.obretia.fenvelor.data.othermodel.MyObretia
import biz.obretia.fenvelor.data.othermodel.SyncStatus
import biz.obretia.fenvelor.data.response.UserData
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import java.util.Locale
import java.util.UUID

// One DataStore per process for the "data_prefs" file, shared by every DataManager.
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "data_prefs")

// Function to set a String preference
class UpdateStringEdit(
    private val key: Preferences.Key<String>,
    private val value: String,
) : suspend (MutablePreferences) -> Unit {
    // Only stages the value in the MutablePreferences it is given; nothing is saved until the
    // enclosing DataStore.edit transaction completes.
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[key] = value
    }
}
// Function to set a Boolean preference
class UpdateBooleanEdit(
    private val key: Preferences.Key<Boolean>,
    private val value: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[key] = value
    }
}
// Function to set an Int preference
class UpdateIntEdit(
    private val key: Preferences.Key<Int>,
    private val value: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[key] = value
    }
}

/**
 * Same shape as the other edit classes, for Long keys; because it is a suspend function type, an
 * instance can be passed straight to DataStore.edit as its transform.
 */
class UpdateLongEdit(
    private val key: Preferences.Key<Long>,
    private val value: Long,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[key] = value
    }
}

/**
 * Emits the selected MyObretia decoded from selectedMyObretiaKey on each Preferences snapshot, or
 * null while nothing is stored. myObretiaFlow reads the same key but substitutes an empty
 * MyObretia() instead.
 */
class ObretiaFlow(
    private val flow: Flow<Preferences>,
    private val dataManager: DataManager,
) : Flow<MyObretia?> {
    override suspend fun collect(collector: FlowCollector<MyObretia?>) {
        // Each downstream collector gets its own wrapping collector, so every collection decodes
        // each snapshot on its own.
        flow.collect(
            ObretiaFlowCollector(collector, dataManager),
        )
    }

    // Custom FlowCollector that decodes the stored JSON into MyObretia
    class ObretiaFlowCollector(
        private val collector: FlowCollector<MyObretia?>,
        private val dataManager: DataManager,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val json = value[selectedMyObretiaKey]
            collector.emit(
                json?.let {
                    // Decodes with the DataManager's Gson, the same instance updateMyObretia
                    // serializes with.
                    dataManager.gson.fromJson(json, MyObretia::class.java)
                },
            )
        }
    }
}

/**
 * Emits firstSyncKey, or false when it is unset; DataManager.firstSyncFlow reads the same key but
 * defaults to true.
 */
class BooleanFalseDefaultFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(BooleanFalseDefaultFlowCollector(collector))
    }

    // Custom FlowCollector for Boolean type
    class BooleanFalseDefaultFlowCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            val result = value[firstSyncKey] ?: false
            collector.emit(result)
        }
    }
}

/**
 * Emits voicemailEnabledKey on each snapshot, and true until some value has been written under
 * that key.
 */
class BooleanTrueDefaultFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(BooleanTrueDefaultFlowCollector(collector))
    }

    // Custom FlowCollector for Boolean type
    class BooleanTrueDefaultFlowCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            val result = value[voicemailEnabledKey] ?: true
            collector.emit(result)
        }
    }
}

/**
 * Emits the stored FCM token as it is, or null when there is none; no default is substituted.
 */
class StringFlow(private val flow: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(StringFlowCollector(collector))
    }

    // Custom FlowCollector for String type
    class StringFlowCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val string = value[fcmTokenKey]
            collector.emit(string)
        }
    }
}

/**
 * Emits lastSuccessSyncKey, with 0 whenever the key is unset.
 */
class LongFlow(private val flow: Flow<Preferences>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        flow.collect(LongFlowCollector(collector))
    }

    // Custom FlowCollector for Long type
    class LongFlowCollector(private val collector: FlowCollector<Long>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val string = value[lastSuccessSyncKey] ?: 0L
            collector.emit(string)
        }
    }
}

/**
 * Emits syncRetryCountKey, with 0 whenever the key is unset, which is the same value
 * syncRetryCountFlow reports.
 */
class IntFlow(private val flow: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(IntFlowCollector(collector))
    }

    // Custom FlowCollector for Int type
    class IntFlowCollector(private val collector: FlowCollector<Int>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val string = value[syncRetryCountKey] ?: 0
            collector.emit(string)
        }
    }
}

/**
 * Emits answerStyleKey, or the fixed fallback string below when the key is unset.
 */
class StringDefaultFlow(private val flow: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(StringDefaultFlowCollector(collector))
    }

    // Custom FlowCollector for String type
    class StringDefaultFlowCollector(
        private val collector: FlowCollector<String>,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            val result = value[answerStyleKey] ?: "AS_GOOGLE_L"
            collector.emit(result)
        }
    }
}

/**
 * Uses the Context only to reach the process-wide dataStore. gson is public so the collector
 * classes, which receive this DataManager, decode with the same instance.
 */
class DataManager constructor(
    private val context: Context,
    val gson: Gson
) {
    /**
     * The same object as context.dataStore. The earlier flows use this field and the later members
     * call context.dataStore, and both reach the one instance held by the delegate.
     */
    val dataStore = context.dataStore
    companion object {
        val FCM_TOKEN = stringPreferencesKey("FCM_TOKEN")
        val DEVICE_ID = stringPreferencesKey("DEVICE_ID")
        val USER_DATA = stringPreferencesKey("USER_DATA")
        val API_TOKEN = stringPreferencesKey("API_TOKEN")
        val COUNTRY_CODE = stringPreferencesKey("COUNTRY_CODE")
        val SYNC_STATUS = stringPreferencesKey("SYNC_STATUS")
        /**
         * Int counters. Their readers return 0 when a counter is unset, so the first increment
         * stores 1.
         */
        val SYNC_RETRY_COUNT = intPreferencesKey("SYNC_RETRY_COUNT")
        val SENT_CALL_DETAIL = intPreferencesKey("SENT_CALL_DETAIL")
        val CALL_COUNT = intPreferencesKey("CALL_COUNT")
        val LAST_SUCCESS_SYNC = longPreferencesKey("LAST_SUCCESS_SYNC")
        /**
         * The string passed here is the name the value is stored under. Changing it would leave
         * previously saved values unread, whatever the Kotlin aliases are called.
         */
        val SELECTED_MYCTUNES = stringPreferencesKey("SELECTED_MYCTUNES")
        val ANSWER_STYLE = stringPreferencesKey("ANSWER_STYLE")
        val DEFAULT_OBRETIA_BEHAVIOUR = booleanPreferencesKey("DEFAULT_OBRETIA_BEHAVIOUR")
        val FIRST_SYNC = booleanPreferencesKey("FIRST_SYNC")
        val OBRETIA_BADGE = booleanPreferencesKey("OBRETIA_BADGE")
        val FIRST_INSTALL_INVITE_SENT= booleanPreferencesKey("FIRST_INSTALL_INVITE_SENT")
        val VOICEMAIL_BADGE= booleanPreferencesKey("VOICEMAIL_BADGE")
        val PROFILE_VIEW_BADGE= booleanPreferencesKey("PROFILE_VIEW_BADGE")
        val IS_PREMIUM = booleanPreferencesKey("IS_PREMIUM")
        /**
         * Holds an expiry time in epoch milliseconds. isPremiumFallbackFlow and
         * isPremiumActiveFlow compare it with System.currentTimeMillis(), while
         * isPremiumOnedayFlow compares it with the current time minus one minute.
         */
        val IS_PREMIUM_ONEDAY = longPreferencesKey("IS_PREMIUM_ONEDAY")
        val MI_SHOWN = booleanPreferencesKey("MI_SHOWN")
        val VOICEMAIL_ENABLED= booleanPreferencesKey("VOICEMAIL_ENABLED")

        //Premium Section
        val isPremiumKey = IS_PREMIUM
        /**
         * An alias of IS_PREMIUM_ONEDAY and not a separate key, so a write through either name
         * changes the same entry.
         */
        val premiumExpiryKey = IS_PREMIUM_ONEDAY
        //End

        //Notifications Section
        val voicemailBadgeKey =
            VOICEMAIL_BADGE
        val profileViewBadgeKey =
            PROFILE_VIEW_BADGE
        val obretiaBadgeKey =
            OBRETIA_BADGE
        //End

        //1st Invite Section
        val firstInstallInviteSentKey =
            FIRST_INSTALL_INVITE_SENT
        //End

        // The same keys under the names the Flow readers and writers use
        val fcmTokenKey = FCM_TOKEN
        val deviceIdKey = DEVICE_ID
        val userDataKey = USER_DATA
        val apiTokenKey = API_TOKEN
        val countryCodeKey = COUNTRY_CODE
        val syncStatusKey = SYNC_STATUS
        val syncRetryCountKey = SYNC_RETRY_COUNT
        val sentCallDetailKey = SENT_CALL_DETAIL
        val callCountKey = CALL_COUNT
        val lastSuccessSyncKey = LAST_SUCCESS_SYNC
        val selectedMyObretiaKey = SELECTED_MYCTUNES
        val answerStyleKey = ANSWER_STYLE
        val defaultObretiaBehaviourKey = DEFAULT_OBRETIA_BEHAVIOUR
        val firstSyncKey = FIRST_SYNC
        val miShownKey = MI_SHOWN
        val voicemailEnabledKey = VOICEMAIL_ENABLED
    }

    // The "sent" flag is stored per token, under "FCM_TOKEN_SENT" + token
    val fcmTokenSentFlow  = dataStore.data
        .map{
            // The key is built from the FCM_TOKEN stored in the same snapshot. After the token
            // changes, the flow reports false until markFcmTokenSent is called with the new token.
            it[booleanPreferencesKey("FCM_TOKEN_SENT"+(it[FCM_TOKEN] ?: ""))] ?: false
        }


    val deviceIdFlow  = dataStore.data
        .map{
            // Reports only whether an id is stored; deviceId and cachedDeviceId return the value
            // itself.
            it[DEVICE_ID] != null
        }


    val callCountFlow = dataStore.data.map {
        it[CALL_COUNT] ?: 0
    }

    /**
     * Example: an expiry of now + 60000 ms gives true, and an unset value reads as 0 and gives
     * false. The check runs only when DataStore delivers a snapshot, so the expiry time passing
     * does not by itself cause a new emission.
     */
    val isPremiumFallbackFlow = dataStore.data.map {
        (it[IS_PREMIUM_ONEDAY] ?: 0L) > System.currentTimeMillis()
    }


    val premiumFlow = dataStore.data.map {
        it[IS_PREMIUM] ?: false
    }

    /**
     * Defaults to true when unset, the opposite of BooleanFalseDefaultFlow on the same key.
     */
    val firstSyncFlow = dataStore.data.map {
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

    /**
     * Gives an empty string when unset, whereas selectedMyObretiaFlow, countryCode and
     * cachedCountryCode fall back to the device locale's country.
     */
    val countryCodeFlow  = dataStore.data
        .map{
            it[COUNTRY_CODE] ?: ""
        }


    /**
     * An unset value reads as 0 and maps to false. Any other value is treated as an expiry with
     * one minute of grace: an expiry 30 s in the past still gives true, and one 90 s in the past
     * gives false.
     */
    val isPremiumOnedayFlow = dataStore.data.map {
        it[IS_PREMIUM_ONEDAY] ?: 0L
    }.map {
        if(it==0L){
            false
        }else {
            DateTime(it) > DateTime().minusMinutes(1)
        }
    }

    /**
     * Turns the optional Boolean into three labels: unset gives "notsettings", true gives "yes"
     * and false gives "no". latestMiUIShown reads the same key as a plain Boolean.
     */
    val miShownFlow = dataStore.data
        .map{
            it[MI_SHOWN]
        }.map {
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

    /**
     * Never emits null. A missing entry gives an empty MyObretia(), and a stored entry is parsed
     * with gson.
     */
    val myObretiaFlow = dataStore.data
        .map<Preferences, MyObretia> {
            var md = MyObretia()
            val json = it[SELECTED_MYCTUNES]
            if (json == null) {
                md = MyObretia()
            } else {
                // The stored JSON is read a second time before it is parsed.
                val myjson = it[SELECTED_MYCTUNES]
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

    /**
     * Emits a default SyncStatus() until updateSyncStatus or saveSyncStatus has stored JSON, and
     * the parsed value after that.
     */
    val syncStatusFlow  = dataStore.data
        .map<Preferences, SyncStatus> {
            var sd = SyncStatus()
            val json = it[SYNC_STATUS]
            if (json == null) {
                sd = SyncStatus()
            } else {
                // Same as myObretiaFlow: SYNC_STATUS is read a second time before it is parsed.
                val myjson = it[SYNC_STATUS]
                if (myjson != null) {
                    sd = gson.fromJson(json, SyncStatus::class.java)

                }

            }
            sd
        }


    /**
     * Reads DEFAULT_OBRETIA_BEHAVIOUR and defaults to true, the same value isBehaviourTrue gives;
     * answerStyleKey is read by StringDefaultFlow.
     */
    val answerStyleFlow =  dataStore.data
        .map { it[DEFAULT_OBRETIA_BEHAVIOUR] ?: true }


    /**
     * Gives an empty string when no token is stored, matching what token and cachedToken give for
     * the same key.
     */
    val apiTokenFlow =  dataStore.data
        .map{
            it[API_TOKEN] ?: ""
        }

    val selectedMyObretiaFlow =  dataStore.data
        .map{
            // The country code the repositories format numbers with; with none stored, the
            // device locale's country.
            it[COUNTRY_CODE] ?: Locale.getDefault().country
        }

    /**
     * An unset value counts as true, so the label is "Callee" until saveBehaviour(false) stores
     * false, and "Caller" after that.
     */
    val defaultBehaviourFlow = dataStore.data
        .map{
            it[DEFAULT_OBRETIA_BEHAVIOUR] ?: true
        }.map {
            if(it){
                "Callee"
            }else{
                "Caller"
            }
        }

    /**
     * Null when USER_DATA is absent. Gson also returns null for the JSON literal null, which is
     * what saveUserData(null) stores.
     */
    val userDataFlow = dataStore.data
        .map<Preferences, UserData?> {
            var ud: UserData? = null
            val json = it[USER_DATA]
            if (json == null) {
                ud = null
            } else {
                ud = gson.fromJson(json, UserData::class.java)
            }
            ud
        }


     /**
      * Sets the per-token flag that fcmTokenSentFlow and isFCMTokenSent(token) read. Flags already
      * set for earlier tokens stay in the store until clearSharedPrefs runs.
      */
     suspend  fun markFcmTokenSent(token:String){
         writeBoolean(booleanPreferencesKey("FCM_TOKEN_SENT"+token),true)
    }

    /**
     * Logs the new state, then stores it under PROFILE_VIEW_BADGE, the same key
     * profileViewBadgeFlow reads.
     */
    suspend  fun setProfileViewBadge(token:Boolean){
        log("Profile View Badge : "+token)
        writeBoolean(PROFILE_VIEW_BADGE,token)
    }

    suspend  fun setVoicemailBadge(token:Boolean){
        log("Voicemail Badge : "+token)
        writeBoolean(VOICEMAIL_BADGE,token)
    }
    /**
     * Each writeX call runs its own edit transaction, so two calls in a row are two separate
     * writes.
     */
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

    /**
     * Only the key name is logged, never the value being written.
     */
    suspend fun writeString(key: Preferences.Key<String>, value: String) {
        log("Value Updated : "+key.name)
        dataStore.edit { settings ->
            settings[key] = value
        }
    }
    suspend fun writeBoolean(key: Preferences.Key<Boolean>, value: Boolean) {
        dataStore.edit { settings ->
            settings[key] = value
        }
    }


    /**
     * Serializes with AppUtils.toJson2, while saveSyncStatus uses gson.toJson. Both write
     * SYNC_STATUS, and every reader parses it with gson.
     */
    suspend fun updateSyncStatus(value:SyncStatus){
        val syncStatusJson = AppUtils.toJson2(value)
        writeString(SYNC_STATUS,syncStatusJson)
    }

    suspend fun updateApiToken(value: String) {
        writeString(API_TOKEN, value)
    }

    suspend fun updateUserData(value: UserData) {
        val userDataJson = AppUtils.toJson2(value)
        writeString(USER_DATA, userDataJson)
    }

    /**
     * Gives an empty string when no user data is stored or the stored id is null.
     */
    suspend fun userId():String{
        return (userDataFlow.first()?.id ?:"")
    }

    /**
     * True only when stored user data exists and its id is non-null.
     */
    suspend fun isLoggedIn() :Boolean{
        return userDataFlow.first()?.id!=null
    }

    /**
     * Either signal is enough: IS_PREMIUM stored as true, or an expiry time later than the current
     * clock. The expiry flow is read only when the first value is false.
     */
    suspend fun isPremiumUser():Boolean{
        return premiumFlow.first() || isPremiumFallbackFlow.first()
    }

    suspend fun saveDeviceId(value: String):String {
        writeString(DEVICE_ID, value)
        return value
    }

    /**
     * Example: with CALL_COUNT unset the flow gives 0 and 1 is written. Reading the value and
     * writing it back are two separate DataStore operations.
     */
    suspend fun increaseIncomingCallCount() {
        val value = callCountFlow.first()
        writeInt(CALL_COUNT, value+1)
    }

    /**
     * Same read-then-write step as increaseIncomingCallCount, applied to SYNC_RETRY_COUNT.
     */
    suspend fun increaseSyncRetryCount() {
        val value = syncRetryCountFlow.first()
        writeInt(SYNC_RETRY_COUNT, value+1)
    }

    /**
     * Adds one to SENT_CALL_DETAIL in the same way; saveCallDetailCount overwrites this value
     * outright.
     */
    suspend fun updateCallDetailSentTimes() {
        val value = sentCallDetailFlow.first()
        writeInt(SENT_CALL_DETAIL, value+1)
    }

    suspend fun updateCountryCode(value: String):String {
        writeString(COUNTRY_CODE, value)
        return value
    }

    /**
     * Analytics events fire only when notify is true, and before the write. One event is chosen by
     * isCategory, otherwise by mediaType 1 to 4, with any other mediaType logged as unknown;
     * MyObretiaUpdated always follows. The selection is stored whether or not notify is set.
     */
    suspend fun updateMyObretia(value: MyObretia, notify:Boolean) {
        if(notify) {
            if (value.isCategory) {
                Analytics.logEvent("CategoryAsMyObretia")
            } else {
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

    /**
     * Blocks the calling thread until DataStore delivers its first snapshot, then returns the API
     * token or an empty string.
     */
    val cachedToken: String get() = runBlocking {
        context.dataStore.data.map { it[apiTokenKey].orEmpty() }.firstOrNull().orEmpty()
    }
    /**
     * Non-blocking counterpart of cachedToken that emits the API token on every snapshot; a new
     * StringPrefFlow is created on each access.
     */
    val token: Flow<String> get() = StringPrefFlow(context.dataStore.data)

    val cachedSyncStatus: SyncStatus
        get() = runBlocking {
            // Reads a single snapshot under runBlocking; a missing entry gives a default
            // SyncStatus(), and a stored entry is parsed with gson.
            val current = context.dataStore.data.map { it[syncStatusKey] }.firstOrNull()
            if (current == null) SyncStatus() else gson.fromJson(current, SyncStatus::class.java)
        }
    /**
     * Streaming counterpart of cachedSyncStatus with the same default, decoded by
     * SyncStatusPrefFlow using this DataManager's gson.
     */
    val syncStatus: Flow<SyncStatus> get() = SyncStatusPrefFlow(context.dataStore.data, this)

    /**
     * The map always produces a string, using the locale country when none is stored. The result
     * is nullable only because firstOrNull is used.
     */
    val cachedCountryCode: String? get() = runBlocking {
        context.dataStore.data.map { it[countryCodeKey] ?: Locale.getDefault().country }.firstOrNull()
    }
    val countryCode: Flow<String> get() = CountryPrefFlow(context.dataStore.data)

    val cachedUserData: UserData? get() = runBlocking {
        // Blocking single read of USER_DATA; returns null when the entry is absent.
        val current = context.dataStore.data.map { it[userDataKey] }.firstOrNull()
        if (current == null) null else gson.fromJson(current, UserData::class.java)
    }
    val userData: Flow<UserData?> get() = UserDataPrefFlow(context.dataStore.data, this)

    /**
     * IntPrefFlow reads sentCallDetailKey and AltIntPrefFlow reads callCountKey; both default to
     * 0.
     */
    val sentCallDetail: Flow<Int> get() = IntPrefFlow(context.dataStore.data)
    val callCount: Flow<Int> get() = AltIntPrefFlow(context.dataStore.data)


    val deviceId: Flow<String> get() = DeviceIdPrefFlow(context.dataStore.data, this)
    /**
     * When no id is stored, a random UUID is made and saved with saveDeviceId from inside the map,
     * and that new UUID is what this getter returns. The call blocks the calling thread.
     */
    val cachedDeviceId: String? get() = runBlocking {
        context.dataStore.data.map {
            it[deviceIdKey] ?: UUID.randomUUID().toString().also { deviceId -> saveDeviceId(deviceId) }
        }.firstOrNull()
    }

    val isBehaviourTrue: Flow<Boolean> get() = BooleanTruePrefFlow(context.dataStore.data)
    /**
     * Each access starts a new coroutine on Dispatchers.Default in a new scope, and the caller
     * awaits the Deferred. It falls back to true if the flow ends without emitting.
     */
    val isBehaviourTrueAsync: Deferred<Boolean> get() = CoroutineScope(Dispatchers.Default).async {
        isBehaviourTrue.firstOrNull() ?: true
    }
    /**
     * Reads miShownKey as a plain Boolean that is false when unset, whereas miShownFlow reports
     * the same key as a three-state string.
     */
    val latestMiUIShown: Flow<Boolean> get() = BooleanFalsePrefFlow(context.dataStore.data)

    /**
     * Overwrites CALL_COUNT outright, while increaseIncomingCallCount adds one to it.
     */
    suspend fun saveCallCount(id: Int) = context.dataStore.edit {
        it[callCountKey] = id
    }

    /**
     * Stores the flag under miShownKey, so afterwards miShownFlow reports "yes" or "no" instead of
     * "notsettings".
     */
    suspend fun saveMIUIShownState(shown: Boolean) = context.dataStore.edit {
        it[miShownKey] = shown
    }

    suspend fun saveCallDetailCount(id: Int) = context.dataStore.edit {
        it[sentCallDetailKey] = id
    }

    /**
     * Serializes with gson.toJson, while updateSyncStatus uses AppUtils.toJson2 for the same key.
     */
    suspend fun saveSyncStatus(lastSyncTime: SyncStatus) = context.dataStore.edit {
        val data = gson.toJson(lastSyncTime)
        it[syncStatusKey] = data
    }

    /**
     * Drives isBehaviourTrue, answerStyleFlow and defaultBehaviourFlow, which all read this key.
     */
    suspend fun saveBehaviour(behaviour: Boolean) = context.dataStore.edit {
        it[defaultObretiaBehaviourKey] = behaviour
    }

    /**
     * Changes the country code that countryCodeFlow, countryCode, cachedCountryCode and
     * selectedMyObretiaFlow read; updateCountryCode writes the same key.
     */
    suspend fun saveCountryCode(countryCode: String) {
        context.dataStore.edit {
            it[countryCodeKey] = countryCode
        }
    }

    suspend fun saveUserData(userData: UserData?) {
        context.dataStore.edit {
            // Gson turns a null argument into the JSON literal null, and the userData readers
            // parse that back to null.
            val nullableData = gson.toJson(userData)
            it[userDataKey] = nullableData
        }
    }

    suspend fun saveToken(token: String) = context.dataStore.edit {
        it[apiTokenKey] = token
    }

    /**
     * Removes every key in data_prefs, including the device id and all per-token FCM flags. The
     * next deviceId or cachedDeviceId read then generates a new id.
     */
    suspend fun clearSharedPrefs() {
        context.dataStore.edit {
            it.clear()
        }
    }

    /**
     * The save inside emit makes DataStore publish a new snapshot, so a collection that is still
     * running then receives the stored id as well.
     */
    class DeviceIdPrefFlow(private val upstream: Flow<Preferences>,private val dataManager: DataManager) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(DeviceIdPrefFlowCollector(collector,dataManager))
        }

        class DeviceIdPrefFlowCollector(private val sub: FlowCollector<String>,private val dataManager: DataManager) : FlowCollector<Preferences> {
            override suspend fun emit(preferences: Preferences) {
                 // A missing device id is generated and stored before it is emitted
                 var deviceId= preferences[deviceIdKey] ?: UUID.randomUUID().toString().also { dataManager.saveDeviceId(it) }
                 return sub.emit(deviceId)
            }

        }
    }

    /**
     * Reads apiTokenKey and gives an empty string when it is unset.
     */
    class StringPrefFlow(private val upstream: Flow<Preferences>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(StringPrefFlowCollector(collector))
        }

        class StringPrefFlowCollector(private val sub: FlowCollector<String>) : FlowCollector<Preferences> {
            override suspend fun emit(preferences: Preferences) = sub.emit(preferences[apiTokenKey].orEmpty())

        }
    }

    /**
     * Falls back to Locale.getDefault().country, read at the moment each snapshot is emitted.
     */
    class CountryPrefFlow(private val upstream: Flow<Preferences>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(CountryPrefFlowCollector(collector))
        }

        class CountryPrefFlowCollector(private val sub: FlowCollector<String>) : FlowCollector<Preferences> {
            override suspend fun emit(preferences: Preferences) = sub.emit(preferences[countryCodeKey]
                ?: Locale.getDefault().country)
        }
    }

    /**
     * Parses SYNC_STATUS on each snapshot with the owning DataManager's gson, giving a default
     * SyncStatus() when the entry is absent.
     */
    class SyncStatusPrefFlow(private val upstream: Flow<Preferences>,private val dataManager: DataManager) : Flow<SyncStatus> {
        override suspend fun collect(collector: FlowCollector<SyncStatus>) {
            upstream.collect(SyncStatusPrefFlowCollector(collector,dataManager))
        }

        class SyncStatusPrefFlowCollector(private val sub: FlowCollector<SyncStatus>,private val dataManager: DataManager) : FlowCollector<Preferences> {
            override suspend fun emit(preferences: Preferences) {
                val current = if (preferences[syncStatusKey]==null){
                    SyncStatus()
                }else{
                    // The null case was handled above, so the cast only restates the key's String
                    // type.
                    val jString = preferences[syncStatusKey] as String
                    dataManager.gson.fromJson(jString, SyncStatus::class.java)
                }

                return sub.emit(current)
            }
        }
    }

    /**
     * Parses USER_DATA on each snapshot and emits null when the entry is absent, the same result
     * as the userDataFlow property.
     */
    class UserDataPrefFlow(private val upstream: Flow<Preferences>,private val dataManager: DataManager) : Flow<UserData?> {
        override suspend fun collect(collector: FlowCollector<UserData?>) {
            upstream.collect(UserDataPrefFlowCollector(collector,dataManager))
        }

        class UserDataPrefFlowCollector(private val sub: FlowCollector<UserData?>,private val dataManager: DataManager) : FlowCollector<Preferences> {
            override suspend fun emit(preferences: Preferences) {
                val user = if (preferences[userDataKey]==null){
                  null
                }else{
                    val jString = preferences[userDataKey] as String
                    jString.let { dataManager.gson.fromJson(it, UserData::class.java) }
                }
                return sub.emit(user)
            }
        }
    }
    /**
     * Emits the sentCallDetailKey counter, 0 when unset; backs sentCallDetail.
     */
    class IntPrefFlow(private val upstream: Flow<Preferences>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(IntPrefFlowCollector(collector))
        }

        class IntPrefFlowCollector(private val sub: FlowCollector<Int>) : FlowCollector<Preferences> {
            override suspend fun emit(preferences: Preferences) = sub.emit(preferences[sentCallDetailKey]?:0)
        }
    }
    /**
     * Emits the callCountKey counter, 0 when unset; backs callCount.
     */
    class AltIntPrefFlow(private val upstream: Flow<Preferences>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(AltIntPrefFlowCollector(collector))
        }

        class AltIntPrefFlowCollector(private val sub: FlowCollector<Int>) : FlowCollector<Preferences> {
            override suspend fun emit(preferences: Preferences) = sub.emit(preferences[callCountKey]?:0)
        }
    }

    /**
     * Emits miShownKey, false when unset; backs latestMiUIShown.
     */
    class BooleanFalsePrefFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(BooleanFalsePrefFlowCollector(collector))
        }

        class BooleanFalsePrefFlowCollector(private val sub: FlowCollector<Boolean>) : FlowCollector<Preferences> {
            override suspend fun emit(preferences: Preferences) = sub.emit(preferences[miShownKey]?:false)
        }
    }
    /**
     * Reads defaultObretiaBehaviourKey, defaulting to true when unset.
     */
    class BooleanTruePrefFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(BooleanTruePrefFlowCollector(collector))
        }

        class BooleanTruePrefFlowCollector(private val sub: FlowCollector<Boolean>) : FlowCollector<Preferences> {
            /**
             * Gives the same value as answerStyleFlow for every snapshot.
             */
            override suspend fun emit(preferences: Preferences) = sub.emit(preferences[defaultObretiaBehaviourKey]?:true)
        }
    }

    // True while the stored premium expiry time lies in the future
    val isPremiumActiveFlow: Flow<Boolean> =
        context.dataStore.data.map { preferences ->
            val timeMillis = System.currentTimeMillis()
            // An unset expiry reads as 0, which is never later than the current time, so it gives
            // false.
            val premiumExpiry = preferences[premiumExpiryKey] ?: 0L

            premiumExpiry > timeMillis
        }

    /**
     * Reads the same IS_PREMIUM entry as premiumFlow, through its isPremiumKey alias.
     */
    val isPremiumFlow: Flow<Boolean> =
        context.dataStore.data.map { preferences ->
            preferences[isPremiumKey] ?: false
        }

    /**
     * False until some caller writes true under FIRST_INSTALL_INVITE_SENT; nothing in DataManager
     * writes that key.
     */
    val firstInstallInviteSentFlow: Flow<Boolean> =
        context.dataStore.data.map { preferences ->
            preferences[firstInstallInviteSentKey] ?: false
        }

    /**
     * Same lookup as fcmTokenSentFlow, but the suffix comes from the caller instead of the stored
     * token; each call builds a new Flow.
     */
    fun isFCMTokenSent(suffix: String): Flow<Boolean> =
        context.dataStore.data.map { preferences ->
            val key = booleanPreferencesKey("FCM_TOKEN_SENT" + suffix)

            preferences[key] ?: false
        }

}

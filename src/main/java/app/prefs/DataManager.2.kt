package app.prefs

import android.content.Context
import androidx.datastore.preferences.Preferences
import androidx.datastore.preferences.edit
import biz.obretia.fenvelor.data.othermodel.SyncStatus
import biz.obretia.fenvelor.data.response.UserData
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import java.util.Locale
import java.util.UUID

/**
 * Wraps context.dataStore. The cached* getters block the calling thread with runBlocking and read
 * one snapshot. The Flow getters emit again on every change to the store, filling in defaults for
 * missing keys.
 */
class DataManager(private val context: Context) {

    val gson: Gson = Gson()

    /**
     * A missing token gives an empty string, never null.
     */
    val cachedToken: String get() = runBlocking {
        context.dataStore.data.map { it[apiTokenKey].orEmpty() }.firstOrNull().orEmpty()
    }
    val token: Flow<String> get() = StringPrefFlow(context.dataStore.data)

    val cachedSyncStatus: SyncStatus
        get() = runBlocking {
            // A missing key gives a default SyncStatus(); otherwise the stored JSON is parsed with
            // gson.
            val current = context.dataStore.data.map { it[syncStatusKey] }.firstOrNull()
            if (current == null) SyncStatus() else gson.fromJson(current, SyncStatus::class.java)
        }
    val syncStatus: Flow<SyncStatus> get() = SyncStatusPrefFlow(context.dataStore.data, this)

    /**
     * With no stored code, the device locale's country is returned, and nothing is saved.
     */
    val cachedCountryCode: String? get() = runBlocking {
        context.dataStore.data.map { it[countryCodeKey] ?: Locale.getDefault().country }.firstOrNull()
    }
    val countryCode: Flow<String> get() = CountryPrefFlow(context.dataStore.data)

    val cachedUserData: UserData? get() = runBlocking {
        val current = context.dataStore.data.map { it[userDataKey] }.firstOrNull()
        if (current == null) null else gson.fromJson(current, UserData::class.java)
    }
    val userData: Flow<UserData?> get() = UserDataPrefFlow(context.dataStore.data, this)

    /**
     * Reads sentCallDetailKey, defaulting to 0 when unset.
     */
    val sentCallDetail: Flow<Int> get() = IntPrefFlow(context.dataStore.data)
    /**
     * Reads callCountKey, defaulting to 0 when unset.
     */
    val callCount: Flow<Int> get() = AltIntPrefFlow(context.dataStore.data)


    val deviceId: Flow<String> get() = DeviceIdPrefFlow(context.dataStore.data, this)
    /**
     * A missing id is generated and saved before firstOrNull returns, so later reads return that
     * same id.
     */
    val cachedDeviceId: String? get() = runBlocking {
        context.dataStore.data.map {
            it[deviceIdKey] ?: UUID.randomUUID().toString().also { deviceId -> saveDeviceId(deviceId) }
        }.firstOrNull()
    }

    val isBehaviourTrue: Flow<Boolean> get() = BooleanTruePrefFlow(context.dataStore.data)
    /**
     * Each access starts a new coroutine on Dispatchers.Default in a fresh scope that nothing
     * cancels. An empty flow gives true, the same as a missing key.
     */
    val isBehaviourTrueAsync: Deferred<Boolean> get() = CoroutineScope(Dispatchers.Default).async {
        isBehaviourTrue.firstOrNull() ?: true
    }
    val latestMiUIShown: Flow<Boolean> get() = BooleanFalsePrefFlow(context.dataStore.data)

    suspend fun saveDeviceId(deviceId: String) = context.dataStore.edit {
        it[deviceIdKey] = deviceId
    }

    suspend fun saveCallCount(id: Int) = context.dataStore.edit {
        it[callCountKey] = id
    }

    suspend fun saveMIUIShownState(shown: Boolean) = context.dataStore.edit {
        it[miShownKey] = shown
    }

    suspend fun saveCallDetailCount(id: Int) = context.dataStore.edit {
        it[sentCallDetailKey] = id
    }

    suspend fun saveSyncStatus(lastSyncTime: SyncStatus) = context.dataStore.edit {
        val data = gson.toJson(lastSyncTime)
        it[syncStatusKey] = data
    }

    suspend fun saveBehaviour(behaviour: Boolean) = context.dataStore.edit {
        it[defaultObretiaBehaviourKey] = behaviour
    }

    suspend fun saveCountryCode(countryCode: String) {
        context.dataStore.edit {
            it[countryCodeKey] = countryCode
        }
    }

    /**
     * A null userData is stored as the JSON text "null" rather than removing the key. Reading it
     * back through gson.fromJson gives null, so cachedUserData and userData still return null.
     */
    suspend fun saveUserData(userData: UserData?) {
        context.dataStore.edit {
            val nullableData = gson.toJson(userData)
            it[userDataKey] = nullableData
        }
    }

    suspend fun saveToken(token: String) = context.dataStore.edit {
        it[apiTokenKey] = token
    }

    /**
     * Clearing also drops the device id, so the next deviceId read generates and stores a new one.
     */
    suspend fun clearSharedPrefs() {
        context.dataStore.edit {
            it.clear()
        }
    }

    /**
     * Collecting this flow can write to the store. When the id is missing, the generated one is
     * saved before it is emitted. That save makes the upstream emit a new snapshot holding the
     * same id, so collectors see the value twice.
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
     * Emits only the apiTokenKey value, empty when unset.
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
     * With no stored code, the country of the locale current at each emission is used.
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

    class SyncStatusPrefFlow(private val upstream: Flow<Preferences>,private val dataManager: DataManager) : Flow<SyncStatus> {
        override suspend fun collect(collector: FlowCollector<SyncStatus>) {
            upstream.collect(SyncStatusPrefFlowCollector(collector,dataManager))
        }

        class SyncStatusPrefFlowCollector(private val sub: FlowCollector<SyncStatus>,private val dataManager: DataManager) : FlowCollector<Preferences> {
            override suspend fun emit(preferences: Preferences) {
                val current = if (preferences[syncStatusKey]==null){
                    SyncStatus()
                }else{
                    val jString = preferences[syncStatusKey] as String
                    dataManager.gson.fromJson(jString, SyncStatus::class.java)
                }

                return sub.emit(current)
            }
        }
    }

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
    class IntPrefFlow(private val upstream: Flow<Preferences>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(IntPrefFlowCollector(collector))
        }

        class IntPrefFlowCollector(private val sub: FlowCollector<Int>) : FlowCollector<Preferences> {
            override suspend fun emit(preferences: Preferences) = sub.emit(preferences[sentCallDetailKey]?:0)
        }
    }
    class AltIntPrefFlow(private val upstream: Flow<Preferences>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(AltIntPrefFlowCollector(collector))
        }

        class AltIntPrefFlowCollector(private val sub: FlowCollector<Int>) : FlowCollector<Preferences> {
            override suspend fun emit(preferences: Preferences) = sub.emit(preferences[callCountKey]?:0)
        }
    }

    /**
     * Reads miShownKey, defaulting to false when unset.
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
            override suspend fun emit(preferences: Preferences) = sub.emit(preferences[defaultObretiaBehaviourKey]?:true)
        }
    }
}

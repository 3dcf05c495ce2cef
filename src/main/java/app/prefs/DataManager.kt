package app.prefs

import androidx.datastore.preferences.MutablePreferences
import androidx.datastore.preferences.Preferences
import biz.obretia.fenvelor.data.othermodel.MyObretia
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Function to set a String preference
class UpdateStringEdit(
    private val key: Preferences.Key<String>,
    private val value: String,
) : suspend (MutablePreferences) -> Unit {
    /**
     * Overwrites any existing value for the key; a repeated call with the same value leaves the
     * stored value unchanged.
     */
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

class UpdateLongEdit(
    private val key: Preferences.Key<Long>,
    private val value: Long,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[key] = value
    }
}

/**
 * Every upstream Preferences emission produces one emission here, even when only unrelated keys
 * changed.
 */
class ObretiaFlow(
    private val flow: Flow<Preferences>,
    private val dataManager: DataManager,
) : Flow<MyObretia?> {
    override suspend fun collect(collector: FlowCollector<MyObretia?>) {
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
            // A missing key emits null instead of skipping, so collectors also see the value being
            // cleared.
            val json = value[selectedMyObretiaKey]
            collector.emit(
                json?.let {
                    // Malformed stored JSON makes Gson throw here, which ends this flow for its
                    // collector.
                    dataManager.gson.fromJson(json, MyObretia::class.java)
                },
            )
        }
    }
}

/**
 * Reads only firstSyncKey, whatever the flow passed in holds.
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
            // An absent key reads as false, so a never-written first-sync flag counts as not yet
            // done.
            val result = value[firstSyncKey] ?: false
            collector.emit(result)
        }
    }
}

class BooleanTrueDefaultFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(BooleanTrueDefaultFlowCollector(collector))
    }

    // Custom FlowCollector for Boolean type
    class BooleanTrueDefaultFlowCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // An absent voicemailEnabledKey reads as true, the opposite default to the first-sync
            // flag.
            val result = value[voicemailEnabledKey] ?: true
            collector.emit(result)
        }
    }
}

class StringFlow(private val flow: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(StringFlowCollector(collector))
    }

    // Custom FlowCollector for String type
    class StringFlowCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // Null until a token has been stored; no default is substituted.
            val string = value[fcmTokenKey]
            collector.emit(string)
        }
    }
}

class LongFlow(private val flow: Flow<Preferences>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        flow.collect(LongFlowCollector(collector))
    }

    // Custom FlowCollector for Long type
    class LongFlowCollector(private val collector: FlowCollector<Long>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // 0L stands for "never synced successfully" when the key is absent.
            val string = value[lastSuccessSyncKey] ?: 0L
            collector.emit(string)
        }
    }
}

class IntFlow(private val flow: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(IntFlowCollector(collector))
    }

    // Custom FlowCollector for Int type
    class IntFlowCollector(private val collector: FlowCollector<Int>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // An absent retry count starts at 0.
            val string = value[syncRetryCountKey] ?: 0
            collector.emit(string)
        }
    }
}

class StringDefaultFlow(private val flow: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(StringDefaultFlowCollector(collector))
    }

    // Custom FlowCollector for String type
    class StringDefaultFlowCollector(
        private val collector: FlowCollector<String>,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // This literal is returned whenever no answer style has been saved.
            val result = value[answerStyleKey] ?: "AS_GOOGLE_L"
            collector.emit(result)
        }
    }
}

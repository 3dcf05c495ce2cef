package app.prefs

import android.content.Context
import androidx.datastore.preferences.preferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataManager constructor(private val context: Context) {

    // True while the stored premium expiry time lies in the future
    val isPremiumActiveFlow: Flow<Boolean> =
        context.dataStore.data.map { preferences ->
            val timeMillis = System.currentTimeMillis()
            // A missing expiry counts as 0, so a user with no stored expiry is never active.
            val premiumExpiry = preferences[premiumExpiryKey] ?: 0L

            premiumExpiry > timeMillis
        }

    /**
     * Reads the stored flag alone, independent of the expiry time.
     */
    val isPremiumFlow: Flow<Boolean> =
        context.dataStore.data.map { preferences ->
            preferences[isPremiumKey] ?: false
        }

    val voicemailBadgeFlow: Flow<Boolean> =
        context.dataStore.data.map { preferences ->
            preferences[voicemailBadgeKey] ?: false
        }

    val profileViewBadgeFlow: Flow<Boolean> =
        context.dataStore.data.map { preferences ->
            preferences[profileViewBadgeKey] ?: false
        }

    val obretiaBadgeFlow: Flow<Boolean> =
        context.dataStore.data.map { preferences ->
            preferences[obretiaBadgeKey] ?: false
        }

    val firstInstallInviteSentFlow: Flow<Boolean> =
        context.dataStore.data.map { preferences ->
            preferences[firstInstallInviteSentKey] ?: false
        }

    fun isFCMTokenSent(suffix: String): Flow<Boolean> =
        context.dataStore.data.map { preferences ->
            val key = preferencesKey<Boolean>("FCM_TOKEN_SENT" + suffix)

            preferences[key] ?: false
        }

    /**
     * These key names are what is stored on disk; renaming one makes existing values read as
     * defaults.
     */
    companion object {
        //Premium Section
        private var isPremiumKey = preferencesKey<Boolean>("isPremium")
        private val premiumExpiryKey = preferencesKey<Long>("premiumExpiry")
        //End

        //Notifications Section
        private var voicemailBadgeKey =
            preferencesKey<Boolean>("voicemailBadgeKey")
        private var profileViewBadgeKey =
            preferencesKey<Boolean>("profileViewBadgeKey")
        private var obretiaBadgeKey =
            preferencesKey<Boolean>("obretiaBadgeKey")
        //End

        //1st Invite Section
        private val firstInstallInviteSentKey =
            preferencesKey<Boolean>("firstInstallInviteSentKey")
        //End
    }
}

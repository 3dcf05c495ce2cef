package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Whether the FCM token [token] was already sent: the flag stored under "FCM_TOKEN_SENT" + token. */
class FcmTokenSentFlow(data: Flow<Preferences>, token: String) : Flow<Boolean> by data.map({ preferences ->
    preferences[booleanPreferencesKey("FCM_TOKEN_SENT$token")] ?: false
})

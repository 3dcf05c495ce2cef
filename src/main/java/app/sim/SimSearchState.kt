package app.sim

import androidx.preference.PreferenceManager
import app.context.AppContextHolder

/**
 * The SIM picked in call settings as the default for outgoing calls: [query] is the chosen phone
 * account's id, or "" for "ask every time". It is kept in the default SharedPreferences, so the
 * choice outlives the process; before the Application has started only the in-memory copy is used.
 */
object SimSearchState {
    private const val KEY_DEFAULT_SIM = "default_sim_id"

    private var cached: String = ""

    var query: String
        get() {
            val context = AppContextHolder.context ?: return cached
            return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_DEFAULT_SIM, cached) ?: ""
        }
        set(value) {
            cached = value
            val context = AppContextHolder.context ?: return
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_DEFAULT_SIM, value).apply()
        }
}

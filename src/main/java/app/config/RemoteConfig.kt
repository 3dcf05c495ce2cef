package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Lists kept in Firebase Remote Config (such as the ad unit ids under "native_ads" and
 * "rewarded_ads"). A list is stored as one string, either a JSON array of strings
 * (["id1","id2"]) or comma separated (id1,id2). The ids are tried in that order.
 */
object RemoteConfig {

    /**
     * The list under [key]. When the key holds nothing usable, or remote config can't be read
     * (Firebase not initialized), the list is [defaultValue] alone, so callers always get at least
     * one entry.
     */
    @JvmStatic
    fun getList(key: String, defaultValue: String): List<String> {
        val raw = try {
            FirebaseRemoteConfig.getInstance().getString(key)
        } catch (e: IllegalStateException) {
            ""
        }
        val list = parseList(raw)
        return if (list.isEmpty()) listOf(defaultValue) else list
    }

    /** Splits a stored list: brackets and quotes of a JSON array are dropped, blanks skipped. */
    @JvmStatic
    fun parseList(raw: String?): List<String> {
        if (raw.isNullOrBlank()) return emptyList()
        var body = raw.trim()
        if (body.startsWith("[") && body.endsWith("]")) {
            body = body.substring(1, body.length - 1)
        }
        return body.split(",")
            .map { it.trim().removeSurrounding("\"").trim() }
            .filter { it.isNotEmpty() }
    }
}

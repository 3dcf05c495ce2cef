package app.ads

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's in-memory cache of loaded list content (what a screen has already fetched or built,
 * such as the native ads of a list), keyed by name, plus a refresh generation that screens watch
 * to reload. Repositories call [refresh] after storing new data, the menu "refresh" action and a
 * push call [refresh]/[invalidate], and the troubleshoot screen calls [clearAll].
 */
object CacheManager {

    /** The one instance, under the name Kotlin callers use. */
    val instance: CacheManager
        get() = this

    private val entries = ConcurrentHashMap<String, Any>()

    private val generationFlow = MutableStateFlow(0L)

    /** Goes up by one on every [refresh], [invalidate] and [clearAll]. */
    val generation: StateFlow<Long> = generationFlow.asStateFlow()

    fun get(key: String): Any? = entries[key]

    fun put(key: String, value: Any) {
        entries[key] = value
    }

    fun remove(key: String): Any? = entries.remove(key)

    /** Drops every cached entry; screens load fresh on their next read. */
    fun clearCache() {
        entries.clear()
    }

    /** Drops the cache and tells watching screens to reload now. */
    fun refresh() {
        clearCache()
        generationFlow.value = generationFlow.value + 1
    }

    /** The stored data changed elsewhere (a push arrived): same as [refresh]. */
    fun invalidate() {
        refresh()
    }

    /** Drops everything cached, then has every watching screen reload. */
    fun clearAll() {
        refresh()
    }
}

package viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Reads the current value of a settings flow (the first value it emits).
 */
object MyObretiaViewModel {

    @JvmStatic
    suspend fun <T> firstElement(flow: Flow<T>): T = flow.first()
}

/*
 * Collects static helpers for Java callers, each in the companion with @JvmStatic, that wrap
 * coroutine, flow, channel, LiveData, collection, range and hashing calls from the Kotlin
 * libraries. The class itself is an open ViewPropertyAnimatorListener whose callbacks do nothing,
 * so subclasses override only the ones they need. The helpers hold no state. A few build on each
 * other: hashOf on smearHash, singletonOrEmpty on singletonList2 and cancelConsumed on
 * createCancellationException.
 */
package coroutine

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.random.Random
import kotlin.random.nextInt
import java.util.Collections
import java.util.concurrent.CancellationException

open class CoroutineUtils : ViewPropertyAnimatorListener {

    override fun onAnimationStart(view: View) {}

    override fun onAnimationEnd(view: View) {}

    override fun onAnimationCancel(view: View) {}

    companion object {

        @JvmStatic
        fun createCancellationException(message: String?, cause: Throwable?): CancellationException =
                CancellationException(message).apply { initCause(cause) }

        @JvmStatic
        fun <T> asReadOnlyFlow(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()

        @JvmStatic
        fun cancelConsumed(origin: ReceiveChannel<*>, cause: Throwable?) {
            // A null cause cancels with null, a CancellationException is passed through as is, and
            // any other throwable is wrapped as the cause of a new one.
            origin.cancel(cause?.let {
                it as? CancellationException
                        ?: createCancellationException("Channel was consumed, consumer had failed", it)
            })
        }

        @JvmStatic
        fun <R, T> createCoroutineUnintercepted(receiver: suspend R.() -> T, value: R, completion: Continuation<T>): Continuation<Unit> =
                receiver.createCoroutineUnintercepted(value, completion)

        @JvmStatic
        suspend fun <T> Flow<T>.firstElement(): T = first()

        @JvmStatic
        fun lastIndex(list: List<*>): Int = list.size - 1

        @JvmStatic
        fun firebasePerformanceUrl(projectId: String, app: String): String =
                String.format("%s/project/%s/performance/app/android:%s", "https://console.firebase.google.com", projectId, app)

        @JvmStatic
        fun <T> intercepted(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()

        @JvmStatic
        fun <T> singletonList2(element: T): List<T> = Collections.singletonList(element)

        @JvmStatic
        fun <T> listOf2(vararg value: T): List<T> {
            // A non-empty result is a view over the vararg array rather than a copy.
            return if (value.isNotEmpty()) value.asList() else emptyList()
        }

        @JvmStatic
        fun <T> buildLiveData(
                context: CoroutineContext = EmptyCoroutineContext,
                timeoutInMs: Long = 5000L,
                block: suspend LiveDataScope<T>.() -> Unit
        ): LiveData<T> = liveData(context, timeoutInMs, block)

        @JvmStatic
        fun <T> singletonOrEmpty(list: List<T>): List<T> = when (list.size) {
            // Lists with more than one element are returned as the same instance, not copied.
            0 -> emptyList()
            1 -> singletonList2(list[0])
            else -> list
        }

        @JvmStatic
        fun nextIntInRange(range: IntRange, rng: Random): Int {
            try {
                return rng.nextInt(range)
            } catch (e: IllegalArgumentException) {
                // An empty range such as 5..4 makes nextInt throw IllegalArgumentException;
                // callers get NoSuchElementException with the same message instead.
                throw NoSuchElementException(e.message)
            }
        }

        @JvmStatic
        fun <T> shuffled(iterable: Iterable<T>): List<T> =
                iterable.toMutableList().apply { Collections.shuffle(this) }

        // Scrambles the bits of a hash code so that close values spread out
        @JvmStatic
        fun smearHash(hash: Int): Int {
            // Both multiplications overflow and wrap within Int; for hashOf(null) the input 0
            // stays 0 through every step.
            var k = hash * 0xcc9e2d51.toInt()
            k = k.rotateLeft(15)
            k *= 0x1b873593
            return k
        }

        @JvmStatic
        fun hashOf(element: Any?): Int = smearHash(element?.hashCode() ?: 0)

        @JvmStatic
        fun throwIndexOverflow(): Nothing {
            throw ArithmeticException("Index overflow has happened.")
        }

        @JvmStatic
        fun <K, V> firstEntryAsMap(map: Map<K, V>): Map<K, V> {
            // Takes the first entry in the map's iteration order; an empty map makes next() throw
            // NoSuchElementException.
            val entry = map.entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }

        @JvmStatic
        fun intRangeUntil(from: Int, until: Int): IntRange {
            // Guards until - 1, which would wrap to Int.MAX_VALUE; otherwise (2, 5) gives 2..4 and
            // until <= from gives an empty range.
            if (until <= Int.MIN_VALUE) return IntRange.EMPTY
            return from..(until - 1)
        }

        // Capacity large enough to hold the given number of entries at a load factor of 0.75
        @JvmStatic
        fun capacityFor(
            buildCapacity: Int
        ): Int = if (buildCapacity < 0) buildCapacity else if (buildCapacity < 3) buildCapacity + 1 else {
            // Negative input is returned unchanged and 0 to 2 get one more; e.g. 12 becomes 12 /
            // 0.75 + 1 = 17, and from 1073741824 up the result is Int.MAX_VALUE.
            if (buildCapacity < 1073741824) {
                (buildCapacity / 0.75F + 1.0F).toInt()
            } else Int.MAX_VALUE
        }
    }
}

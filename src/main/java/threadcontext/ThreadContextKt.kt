/*
 * Installs and undoes the thread-local values of every ThreadContextElement in a coroutine
 * context. updateThreadContext counts the elements with countAccumulator, unless a previous count
 * or element is passed in. It then returns one of three shapes: the no-elements marker, the single
 * element's old value, or an EmptyStateBinding filled by stateAccumulator. restoreThreadContext
 * dispatches on those same three shapes, so it must receive the value returned by the matching
 * update call.
 */
package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

val noThreadElementsMarker: Symbol = Symbol("NO_THREAD_ELEMENTS")

// Yields the only ThreadContextElement itself, or the number of them when there are several
val countAccumulator: Function2<Any?, CoroutineContext.Element, Any?> = { count, element ->
    if (element !is ThreadContextElement<*>) count
    else {
        // A non-Int count means exactly one element was seen already, so a second element turns
        // the result into 2 and later ones give 3, 4 and so on.
        val inCount = count as? Int ?: 1
        if (inCount == 0) element else inCount + 1
    }
}

/**
 * Keeps the first ThreadContextElement met in fold order; restoreThreadContext uses it when the
 * context holds just one such element.
 */
val elementFinder: Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> =
    { found, element ->
        found ?: element as? ThreadContextElement<*>
    }

val stateAccumulator: Function2<EmptyStateBinding, CoroutineContext.Element, EmptyStateBinding> =
    { state, element ->
        if (element !is ThreadContextElement<*>) state
        else {
            @Suppress("UNCHECKED_CAST")
            val threadElement = element as ThreadContextElement<Any?>
            val ctx = state.context
            val oldValue = threadElement.updateThreadContext(ctx)
            val values = state.values
            val index = state.index
            // Each slot pairs the old value with the element stored at the same index, which
            // restoreThreadContext relies on.
            values[index] = oldValue
            state.index = index + 1
            state.elements[index] = threadElement
            state
        }
    }

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === noThreadElementsMarker) return
    if (oldState is EmptyStateBinding) {
        // Restore in the reverse order of the updates
        for (i in oldState.elements.indices.reversed()) {
            val e = oldState.elements[i]!!
            e.restoreThreadContext(context, oldState.values[i])
        }
    } else {
        @Suppress("UNCHECKED_CAST")
        val threadElement = context.fold(null, elementFinder) as ThreadContextElement<Any?>
        threadElement.restoreThreadContext(context, oldState)
    }
}

fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // For two elements the counting fold goes 0, then the first element, then 2.
    val state = oldState ?: context.fold(0, countAccumulator)!!
    return if (state === 0) {
        noThreadElementsMarker
    } else if (state is Int) {
        // The binding is sized to the count, and stateAccumulator fills one slot per element while
        // applying each update.
        context.fold(EmptyStateBinding(context, state), stateAccumulator)
    } else {
        (state as ThreadContextElement<*>).updateThreadContext(context)
    }
}

/**
 * Marker value with a readable name.
 */
class Symbol(val symbol: String) {
    override fun toString(): String = "<$symbol>"
}

/**
 * Old values of several ThreadContextElements, kept in update order so restoreThreadContext can
 * undo them in reverse.
 */
class EmptyStateBinding(val context: CoroutineContext, n: Int) {
    val values = arrayOfNulls<Any?>(n)
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    var index = 0
}

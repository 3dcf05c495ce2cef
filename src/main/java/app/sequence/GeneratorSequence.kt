package app.sequence

/**
 * A sequence that supports building consecutive values.
 */
class GeneratorSequence<T: Any>(private val getInitialValue: () -> T?, private val getNextValue: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var nextItem: T? = null
        // -2: not started, -1: next value not computed yet, 0: finished, 1: next value ready
        var nextState: Int = -2
        private fun calcNext() {
            // The first computation uses the initial value, and later ones build on the previous
            // item. That is why next() keeps nextItem.
            nextItem = if (nextState == -2) getInitialValue() else getNextValue(nextItem!!)
            // A null value ends the sequence. State 0 is never left, so no further values are
            // computed.
            nextState = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            if (nextState < 0) calcNext()
            if (nextState == 0) throw NoSuchElementException()
            val result = nextItem as T
            // Do not clean to release, keep setting as we may need this value during hasNext
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) calcNext()
            return nextState == 1
        }
    }
}

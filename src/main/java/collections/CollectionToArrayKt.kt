/*
 * Copies a collection's elements into an array by following its iterator rather than trusting
 * `size`: the result is trimmed if fewer elements arrive and grown through `newSize` if more do.
 * The one-argument form always returns a fresh `Array<Any?>`, or the shared `EMPTY_ARRAY` when
 * there is nothing to copy. The two-argument form fills the caller's array when it is large
 * enough, writing null just after the last element. Otherwise it allocates a new array with the
 * same component type as the caller's array.
 */
package collections

// Attribute ids: android:name, android:id, android:tag
@JvmField
val NAME_ID_TAG_ATTRS = intArrayOf(16842755, 16842960, 16842961)

// Attribute ids: android:name, android:tag
@JvmField
val NAME_TAG_ATTRS = intArrayOf(16842755, 16842961)

@JvmField
val EMPTY_ARRAY: Array<Any?> = arrayOf()

public fun <T> Collection<T>.toArray(): Array<Any?> {
    val size = this.size
    when (size) {
        0 -> return EMPTY_ARRAY
        else -> {}
    }
    val it = this.iterator()
    if (!it.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        // A full array with more elements pending is grown by about half; an iterator that ends
        // early gives a copy trimmed to the `i` elements written.
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            result = result.copyOf(newSize(i))
        } else if (!it.hasNext()) {
            return result.copyOf(i)
        }
    }
}

public fun <T> Collection<T>.toArray(array: Array<Any?>): Array<Any?> {
    val size = this.size
    when (size) {
        0 -> {
            // An empty collection leaves the caller's contents alone except for a null at index 0.
            if (array.size > 0) array[0] = null
            return array
        }
        else -> {}
    }
    val it = this.iterator()
    if (!it.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }
    var result = if (size <= array.size) {
        array
    } else {
        // Reflection keeps the runtime element type of the caller's array, so a typed array stays
        // typed.
        java.lang.reflect.Array.newInstance((array as java.lang.Object).getClass().getComponentType(), size) as Array<Any?>
    }
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            result = result.copyOf(newSize(i))
        } else if (!it.hasNext()) {
            return when {
                result !== array -> result.copyOf(i)
                else -> {
                    // Reached only when `i` is below the array length, so the null after the last
                    // element is always in bounds.
                    array[i] = null
                    array
                }
            }
        }
    }
}

// Grows by about half, capped just below Int.MAX_VALUE.
private fun newSize(size: Int): Int {
    // Worked example: size 10 gives (31 ushr 1) = 15. If the multiplication overflows so the
    // result is not larger, the fallback is Int.MAX_VALUE - 2.
    var newSize = (size * 3 + 1) ushr 1
    if (newSize <= size) {
        if (size >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
        newSize = Int.MAX_VALUE - 2
    }
    return newSize
}

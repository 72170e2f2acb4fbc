/*
 * Copies a collection's elements into an Object array, following the Collection.toArray contracts
 * even when size() disagrees with how many elements the iterator yields. Both methods size the
 * array from size(), fill it from the iterator, grow it by about half while more elements keep
 * coming, and trim it when fewer arrive. toArrayInto also reuses the caller's array when it is
 * large enough.
 */
package app.collections

import java.util.Arrays

object CollectionToArray {
    @JvmField
    val EMPTY_ARRAY = arrayOfNulls<kotlin.Any>(0)

    @JvmStatic
    fun toArray(collection: kotlin.collections.Collection<*>): Array<kotlin.Any?> {
        val size = collection.size
        // A collection that is empty, or whose iterator yields nothing at once, gets the shared
        // EMPTY_ARRAY instead of a new array.
        if (size != 0) {
            val it = collection.iterator()
            if (it.hasNext()) {
                var result = arrayOfNulls<kotlin.Any?>(size)
                var i = 0
                while (true) {
                    result[i++] = it.next()
                    if (i >= result.size) {
                        if (!it.hasNext()) {
                            return result
                        }
                        // grow by about half; once that overflows, use the largest allowed size
                        var newSize = (i * 3 + 1) ushr 1
                        if (newSize <= i) {
                            if (i >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            newSize = 2147483645
                        }
                        result = Arrays.copyOf(result, newSize)
                    } else {
                        if (!it.hasNext()) {
                            // Fewer elements than size() reported, so the result is trimmed to
                            // exactly i.
                            return Arrays.copyOf(result, i)
                        }
                    }
                }
            }
        }

        return EMPTY_ARRAY
    }

    @JvmStatic
    fun toArrayInto(
        collection: kotlin.collections.Collection<*>,
        array: Array<kotlin.Any?>
    ): Array<kotlin.Any?> {
        val size = collection.size
        if (size == 0) {
            // A null at index 0 marks that no elements follow, as the toArray(T[]) contract does
            // for an array larger than the collection.
            if (array.isNotEmpty()) {
                array[0] = null
            }
            return array
        }

        val it = collection.iterator()
        if (!it.hasNext()) {
            if (array.isNotEmpty()) {
                array[0] = null
            }
            return array
        }

        // A too-small array is replaced by a new one of the same component type, so a String[]
        // argument still yields a String[].
        var result = if (size <= array.size) array else
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<kotlin.Any?>
        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                if (!it.hasNext()) {
                    return result
                }
                // grow by about half; once that overflows, use the largest allowed size
                var newSize = (i * 3 + 1) ushr 1
                if (newSize <= i) {
                    if (i >= 2147483645) {
                        throw OutOfMemoryError()
                    }
                    newSize = 2147483645
                }
                result = Arrays.copyOf(result, newSize)
            } else {
                if (!it.hasNext()) {
                    // In the caller's own array, a null after the last element marks the end
                    // instead of trimming. A newly created array is trimmed to length i.
                    if (result === array) {
                        array[i] = null
                        return array
                    }
                    return Arrays.copyOf(result, i)
                }
            }
        }
    }
}

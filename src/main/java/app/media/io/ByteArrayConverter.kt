/*
 * Copies a byte list, in order, into a new array of equal size, and empty input gives an empty
 * array.
 */
package app.media.io

import kotlin.jvm.internal.Lambda

object ByteArrayConverter : Lambda<ByteArray>(1), (List<Byte>) -> ByteArray {

    override fun invoke(array: List<Byte>): ByteArray {
        val result = ByteArray(array.size)
        var currentIndex = 0
        for (item in array) {
            result[currentIndex++] = item
        }
        return result
    }
}

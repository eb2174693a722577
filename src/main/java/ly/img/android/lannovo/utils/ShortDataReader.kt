/*
 * Extends DataSource with a read into a ShortArray at a given position, offset and length that
 * returns a Long and may throw IOException.
 */
package ly.img.android.lannovo.utils

import java.io.IOException
import source.DataSource

interface ShortDataReader : DataSource {
    @Throws(IOException::class)
    fun readData(
        buffer: ShortArray,
        position: Long,
        offset: Int,
        length: Int
    ): Long
}

package app.media.io

import java.io.FileInputStream
import kotlin.jvm.internal.Lambda

/**
 * Function to read data from a FileInputStream into a ByteArray.
 */
class StreamReader(private val stream: FileInputStream, private val buffer: ByteArray) :
    Lambda<Int?>(0), Function0<Int?> {
    /**
     * Maps end of stream (-1) to null; an empty buffer yields 0.
     */
    override fun invoke(): Int? {
        val bytes = stream.read(buffer)
        if (bytes == -1) return null
        return bytes
    }
}

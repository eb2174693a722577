/*
 * Formats one byte as two lowercase hex digits, e.g. 10 as 0a and -1 as ff, shared through
 * INSTANCE.
 */
package app.scan

import kotlin.jvm.internal.Lambda

class ByteHexFormatter : Lambda<String>(1), (Byte) -> String {
    override operator fun invoke(byte: Byte): String {
        return String.format("%02x", byte)
    }

    companion object {
        // Singleton instance
        @JvmField
        val INSTANCE = ByteHexFormatter()
    }
}

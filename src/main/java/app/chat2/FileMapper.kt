/*
 * Wraps each emitted file in a one-element list, returned as Any.
 */
package app.chat2

import java.io.File

internal object FileMapper : Function1<File, Any> {
    override fun invoke(
        file: File
    ): Any {
        return listOf(file)
    }

}

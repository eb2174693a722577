/*
 * Checks a file size before use. A size above the limit throws InvalidFileSizeException, 0 throws
 * FileNotFoundException, and any other size is returned as is.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.InvalidFileSizeException
import java.io.FileNotFoundException

object FileSizeValidator : Function1<Long, Long> {
    override fun invoke(it: Long): Long {
        if (it > 104857600) throw InvalidFileSizeException()
        if (it == 0L) throw FileNotFoundException()
        return it
    }
}

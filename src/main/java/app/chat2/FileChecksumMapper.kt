/*
 * Computes ListUtils.checksum for the file immediately at call time, then passes it to
 * dv.w_2.just.
 */
package app.chat2

import java.io.File
import util.ListUtils

object FileChecksumMapper : (File) -> dv.w_2<*> {
    override fun invoke(file: File): dv.w_2<*> =
        dv.w_2.just<String>(ListUtils.checksum(file))
}

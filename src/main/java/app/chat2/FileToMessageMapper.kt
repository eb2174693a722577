/*
 * Wraps a file in a ValidImageResult, taking both values from the template pair and passing null
 * as the last argument.
 */
package app.chat2

import app.model.IntPair
import app.model.ValidImageResult
import java.io.File

class FileToMessageMapper(
        private val template: IntPair) : Function1<File, Any> {
    override fun invoke(p1: File) = ValidImageResult(
            template.first,
            template.second,
            p1,
            null)
}

/*
 * Passes a message to ListUtils.toList and returns its result.
 */
package media.compression

import app.model.Message2
import sd.ListUtils
import kotlin.jvm.internal.Lambda

object MessageToMetadataLambda : Lambda<Any?>(1), (Message2) -> Any? {
    override fun invoke(p1: Message2): Any? = ListUtils.toList(p1)
}

/*
 * Passes video metadata to ListUtils.toList and returns its result.
 */
package media.compression

import app.chat.message.VideoMetadata
import sd.ListUtils
import kotlin.jvm.internal.Lambda

object MetadataMapperLambda : Lambda<Any?>(1), (VideoMetadata) -> Any? {

    override fun invoke(p1: VideoMetadata): Any? = ListUtils.toList(p1)
}

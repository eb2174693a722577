/*
 * Returns a copy of the captured video metadata with url replaced by the given path; other fields
 * stay.
 */
package media.compression

import app.chat.message.VideoMetadata
import kotlin.jvm.internal.Lambda

class MetadataPathCopyLambda(@JvmField val metadata: VideoMetadata) :
        Lambda<VideoMetadata>(1), (String) -> VideoMetadata {

    override fun invoke(p1: String): VideoMetadata = metadata.copy(url = p1)
}

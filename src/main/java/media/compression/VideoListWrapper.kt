/*
 * Returns a copy of the captured video content with the given metadata list as its first property.
 */
package media.compression

import app.chat.message.VideoContent
import app.chat.message.VideoMetadata

class VideoListWrapper(val videoList: VideoContent) : Function1<List<VideoMetadata>, VideoContent> {
    override fun invoke(list: List<VideoMetadata>): VideoContent = videoList.copy(list)
}

/*
 * Picks the first video; VideoMessageLoader drops empty lists before this runs.
 */
package media.compression

import app.chat.message.VideoMetadata

object FirstVideoSelector : Function1<List<VideoMetadata>, VideoMetadata> {
    override fun invoke(list: List<VideoMetadata>): VideoMetadata = list.first()
}

/*
 * Rebuilds a message's video content from its attachments after each one passes through
 * VideoThumbnailLoader, and VideoListWrapper puts the results back into a copy.
 */
package media.compression

import app.chat.message.VideoContent
import app.chat.message.VideoMetadata
import app.model.Message2
import dv.b
import io.reactivex.internal.operators.flowable.FlowableFilter
import io.reactivex.internal.operators.flowable.FlowableMap

class VideoMessageLoader(val compressor: MediaCompressor) : Function1<Message2, dv.w_2<VideoContent>> {
    override fun invoke(message: Message2): dv.w_2<VideoContent> {
        // Throws ClassCastException when the message metadata is not VideoContent.
        val videoContent = message.metadata as VideoContent
        val videoLists = dv.h_2.fromIterable(videoContent.attachment).b(SwitchMapper(2, VideoThumbnailLoader(compressor))) as dv.h_2<List<VideoMetadata>>
        // Empty lists come from failed lookups, so dropping them leaves those attachments out of
        // the rebuilt content instead of failing it.
        val nonEmpty = FlowableFilter(videoLists, NonEmptyListFilter)
        val videos = FlowableMap(nonEmpty, FirstVideoSelector)
        return rv.s_2(nv.v0_2(videos), VideoListWrapper(videoContent))
    }
}

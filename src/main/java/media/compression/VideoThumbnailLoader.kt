/*
 * Looks up the cache entry for a video's url and runs the result through MetadataPathCopyLambda,
 * then through MetadataMapperLambda, to get a list of video metadata.
 */
package media.compression

import app.chat.message.VideoMetadata
import io.reactivex.internal.operators.single.SingleOnErrorReturn

class VideoThumbnailLoader(val compressor: MediaCompressor) : Function1<VideoMetadata, dv.h_2<List<VideoMetadata>>> {
    override fun invoke(videoMetadata: VideoMetadata): dv.h_2<List<VideoMetadata>> {
        val cacheEntry = compressor.transferRepository.fetchCacheEntry(videoMetadata.url)
        val cachedVideo = rv.s_2(cacheEntry, MetadataPathCopyLambda(videoMetadata))
        // SwitchMapper kind 3 casts the mapper's result to List, so MetadataMapperLambda has to
        // return one.
        val videoList = rv.s_2(cachedVideo, SwitchMapper<VideoMetadata, List<VideoMetadata>>(3, MetadataMapperLambda))
        // A failed lookup yields an empty list, which is filtered out later
        return SingleOnErrorReturn<List<VideoMetadata>>(videoList, { emptyList<VideoMetadata>() }, emptyList()).toFlowable()
    }
}

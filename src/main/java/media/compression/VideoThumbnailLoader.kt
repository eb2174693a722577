package media.compression

import app.chat.message.VideoMetadata

/**
 * Each attachment url is looked up in the cache, and the result is made into a video list.
 */
class VideoThumbnailLoader(val compressor: MediaCompressor) : Function1<VideoMetadata, dv.h_2<List<VideoMetadata>>> {
    override fun invoke(videoMetadata: VideoMetadata): dv.h_2<List<VideoMetadata>> {
        val cacheEntry = compressor.transferRepository.fetchCacheEntry(videoMetadata.url)
        val cachedVideo = rv.s_2(cacheEntry, CachedVideoMapper(videoMetadata))
        // Kind 3 makes SwitchMapper cast the mapped result to a List.
        val videoList = rv.s_2(cachedVideo, SwitchMapper(3, SingleVideoList))
        // A failed lookup yields an empty list, which is filtered out later
        return rv.u_2(videoList, { emptyList<VideoMetadata>() }, null).l()
    }
}

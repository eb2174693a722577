/*
 * Builds ExoPlayer media source factories that read video data through a disk cache in the app's
 * cache folder and fetch any misses from DefaultDataSource.
 */
package videocache

import android.content.Context
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import qa.VideoCacheEvictor
import v8.VideoDatabaseProvider
import y8.MediaExtractorsFactory

class VideoCacheFactory {

    lateinit var cache: SimpleCache

    fun createDataSourceFactory(context: Context): DefaultMediaSourceFactory {
        val cacheDataSourceFactory = CacheDataSource.Factory()

        // The SimpleCache is built once per factory and reused afterwards, because ExoPlayer
        // refuses a second SimpleCache over the same folder.
        if (!::cache.isInitialized) {
            cache = SimpleCache(
                File(context.cacheDir, "video-cache"),
                VideoCacheEvictor(),
                VideoDatabaseProvider(context)
            )
        }

        // Each call returns a new factory that shares the one cache.
        val upstreamFactory = DefaultDataSource.Factory(context)
        cacheDataSourceFactory.setCache(cache)
        cacheDataSourceFactory.setUpstreamDataSourceFactory(upstreamFactory)
        return DefaultMediaSourceFactory(cacheDataSourceFactory, MediaExtractorsFactory())
    }
}

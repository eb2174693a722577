package qa

import com.google.android.exoplayer2.upstream.cache.CacheEvictor
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor

/** Evicts the least recently played videos once the video cache passes 100 MB. */
class VideoCacheEvictor : CacheEvictor by LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024)

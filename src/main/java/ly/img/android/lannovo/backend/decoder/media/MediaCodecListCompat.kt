/*
 * Builds the regular-codec list lazily on first use and caches its MediaCodecInfo array. It
 * exposes entries by index plus their count, and an out-of-range index throws from the array
 * access.
 */
package ly.img.android.lannovo.backend.decoder.media

import android.media.MediaCodecInfo
import android.media.MediaCodecList

object MediaCodecListCompat {

    private val mediaCodecList: MediaCodecList by lazy { MediaCodecList(MediaCodecList.REGULAR_CODECS) }

    private val mediaCodecCache: Array<MediaCodecInfo> by lazy { mediaCodecList.codecInfos }

    val codecCount: Int by lazy { mediaCodecCache.size }

    @Suppress("DEPRECATION")
    operator fun get(index: Int): MediaCodecInfo {
        return mediaCodecCache[index]
    }
}

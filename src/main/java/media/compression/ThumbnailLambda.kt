/*
 * Ignores the path it receives and fetches the transfer cache entry for the captured audio's
 * original URL.
 */
package media.compression

import app.chat.message.AudioContent
import kotlin.jvm.internal.Lambda

class ThumbnailLambda(
        @JvmField val uploader: MediaCompressor,
        @JvmField val source: AudioContent
) : Lambda<dv.a0_2<String>>(1), (String) -> dv.a0_2<String> {

    override fun invoke(p1: String): dv.a0_2<String> = uploader.transferRepository.fetchCacheEntry(source.url)
}

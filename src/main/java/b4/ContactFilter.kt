package b4

import app.lifestyle.Media
import app.lifestyle.MediaType

/** Which post media the feed's player can play. */
object ContactFilter {
    /** A video with a url to stream. */
    @JvmStatic
    fun isPlayableVideo(media: Media): Boolean = media.type == MediaType.VIDEO && media.url.isNotBlank()
}

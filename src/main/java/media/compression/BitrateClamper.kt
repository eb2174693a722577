package media.compression

import id.co.velrotro.domain.model.exception.VideoDamagedException

/** Caps the bitrate; a missing first value marks the video as damaged. */
object BitrateClamper : Function1<Pair<Int?, Int?>, Int> {
    private const val MAX_BITRATE = 1328000

    override fun invoke(mediaInfo: Pair<Int?, Int?>): Int {
        mediaInfo.first ?: throw VideoDamagedException()
        // Example: 2,000,000 becomes 1,328,000, 900,000 stays, and a missing second value also
        // gives 1,328,000.
        return mediaInfo.second?.takeIf { it <= MAX_BITRATE } ?: MAX_BITRATE
    }
}

package ly.img.android.lannovo.backend.decoder

import java.nio.ByteOrder

/** The sound of a media source: the audio track of [videoSource]. */
class AudioSource private constructor(val videoSource: VideoSource) {

    override fun equals(other: Any?): Boolean = other is AudioSource && other.videoSource == videoSource

    override fun hashCode(): Int = videoSource.hashCode()

    companion object {
        /** The byte order of the decoded PCM samples (MediaCodec writes them in the platform's order). */
        @JvmField
        val PCM_BYTE_ORDER: ByteOrder = ByteOrder.nativeOrder()

        @JvmStatic
        fun create(videoSource: VideoSource): AudioSource = AudioSource(videoSource)
    }

    /** The metadata (title, artist, bit rate) of the media the sound comes from. */
    fun fetchMetadata(): VideoSource.Metadata = videoSource.fetchMetadata()

    /** An extractor on the media with its first audio track selected, or null when it has none. */
    fun createAudioExtractor(): android.media.MediaExtractor? {
        val extractor = videoSource.createMediaExtractor() ?: return null
        // The extractor comes with the video track selected; only the audio track is read here.
        for (i in 0 until extractor.trackCount) extractor.unselectTrack(i)
        for (i in 0 until extractor.trackCount) {
            if (extractor.getTrackFormat(i).getString(android.media.MediaFormat.KEY_MIME)?.startsWith("audio/") == true) {
                extractor.selectTrack(i)
                return extractor
            }
        }
        extractor.release()
        return null
    }
}

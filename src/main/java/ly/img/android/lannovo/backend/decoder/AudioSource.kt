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
}

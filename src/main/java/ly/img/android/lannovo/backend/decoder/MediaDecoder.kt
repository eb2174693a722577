package ly.img.android.lannovo.backend.decoder

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import java.nio.ByteBuffer

/**
 * Reads the encoded samples of one track of a media file, so that an encoder can copy them to its
 * muxer unchanged: [extractor] is set to the file, [trackIndex] the track to read.
 */
class MediaDecoder(private val extractor: MediaExtractor, private val trackIndex: Int) {

    init {
        extractor.selectTrack(trackIndex)
    }

    /** A buffer large enough for the track's biggest sample (its max input size, else 1 MiB). */
    fun createSampleBuffer(): ByteBuffer {
        val format = extractor.getTrackFormat(trackIndex)
        val size = if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
            format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
        } else {
            1024 * 1024
        }
        return ByteBuffer.allocateDirect(size)
    }

    /**
     * Reads the next sample into [buffer] and describes it in [info] (size, time, key frame); past
     * the last sample, [info] is an empty sample flagged as the end of the stream.
     */
    fun pullNextSampleData(buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        buffer.clear()
        val size = extractor.readSampleData(buffer, 0)
        if (size < 0) {
            info.set(0, 0, info.presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
            return
        }
        val flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
        info.set(0, size, extractor.sampleTime, flags)
        buffer.position(0)
        buffer.limit(size)
        extractor.advance()
    }

    fun release() {
        extractor.release()
    }
}

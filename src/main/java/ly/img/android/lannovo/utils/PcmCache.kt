package ly.img.android.lannovo.utils

import android.media.MediaCodec
import android.media.MediaFormat
import app.sample.SampleSelectorFactory
import ly.img.android.lannovo.backend.decoder.AudioSource
import java.util.concurrent.TimeUnit

/**
 * The decoded sound of [audioSource] as 16-bit PCM, kept in memory. A worker decodes the whole
 * audio track, from construction with [autoPreBuffer], else from the first read. Reads are
 * converted to the reader's sample rate and channel count; samples not decoded yet (or of a
 * source without sound) read as silence.
 */
class PcmCache(val audioSource: AudioSource, autoPreBuffer: Boolean = false) {

    /** The decoded samples, channels interleaved; the first [decodedFrames] frames are valid. */
    @Volatile
    private var samples = ShortArray(0)

    @Volatile
    private var decodedFrames = 0L

    @Volatile
    private var isDone = false

    @Volatile
    private var isReleased = false

    @Volatile
    var sampleRate = DEFAULT_SAMPLE_RATE
        private set

    @Volatile
    var channelCount = 2
        private set

    private var worker: Thread? = null

    init {
        if (autoPreBuffer) startDecoding()
    }

    @Synchronized
    private fun startDecoding() {
        if (worker != null || isReleased) return
        worker = Thread({ decode() }, "pcm cache").also {
            it.isDaemon = true
            it.start()
        }
    }

    private fun decode() {
        val extractor = audioSource.createAudioExtractor()
        if (extractor == null) {
            isDone = true
            return
        }
        var codec: MediaCodec? = null
        try {
            val track = (0 until extractor.trackCount).first {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            }
            val format = extractor.getTrackFormat(track)
            readFormat(format)
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!).also {
                it.configure(format, null, null, 0)
                it.start()
            }
            val info = MediaCodec.BufferInfo()
            var inputDone = false
            while (!isReleased) {
                if (!inputDone) {
                    val inIndex = codec.dequeueInputBuffer(TIMEOUT_US)
                    if (inIndex >= 0) {
                        val size = extractor.readSampleData(codec.getInputBuffer(inIndex)!!, 0)
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                val outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US)
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    readFormat(codec.outputFormat)
                } else if (outIndex >= 0) {
                    val buffer = codec.getOutputBuffer(outIndex)!!
                    buffer.position(info.offset)
                    buffer.limit(info.offset + info.size)
                    val shorts = buffer.slice().order(AudioSource.PCM_BYTE_ORDER).asShortBuffer()
                    val chunk = ShortArray(shorts.remaining())
                    shorts.get(chunk)
                    append(chunk)
                    codec.releaseOutputBuffer(outIndex, false)
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                }
            }
        } finally {
            codec?.let {
                it.stop()
                it.release()
            }
            extractor.release()
            isDone = true
        }
    }

    private fun readFormat(format: MediaFormat) {
        if (format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
    }

    /** Adds decoded samples; the array grows by half again when full. */
    private fun append(chunk: ShortArray) {
        val used = (decodedFrames * channelCount).toInt()
        var data = samples
        if (used + chunk.size > data.size) {
            data = data.copyOf(maxOf(used + chunk.size, data.size + data.size / 2))
        }
        System.arraycopy(chunk, 0, data, used, chunk.size)
        samples = data
        decodedFrames = (used + chunk.size).toLong() / channelCount
    }

    /** The decoded frames, counted at [destinationSampleRate]. */
    private fun availableFrames(destinationSampleRate: Int): Long =
        decodedFrames * destinationSampleRate / sampleRate.coerceAtLeast(1)

    /**
     * How much of the frames from [fromIndex] up to [untilIndex] (at [destinationSampleRate]) is
     * decoded, from 0 to 1; a fully decoded source gives 1.
     */
    fun getFillRate(untilIndex: Long, fromIndex: Long, destinationSampleRate: Int): Float {
        startDecoding()
        if (isDone) return 1f
        val available = availableFrames(destinationSampleRate)
        val needed = untilIndex - fromIndex
        if (needed <= 0) return if (available >= fromIndex) 1f else 0f
        return ((available - fromIndex).toFloat() / needed).coerceIn(0f, 1f)
    }

    /**
     * Fills [buffer] with the frames from [index] on, at [destinationSampleRate] with
     * [destinationChannelCount] interleaved channels (mixed from the source's channels), and
     * returns the index after them.
     */
    fun readData(buffer: ShortArray, index: Long, destinationSampleRate: Int, destinationChannelCount: Int): Long {
        startDecoding()
        val sourceChannels = channelCount
        val data = samples
        val decoded = minOf(decodedFrames, data.size.toLong() / sourceChannels.coerceAtLeast(1))
        val frame = ShortArray(sourceChannels)
        val selector = SampleSelectorFactory(frame, sourceChannels).selector(destinationChannelCount)
        val frames = buffer.size / destinationChannelCount
        for (f in 0 until frames) {
            val sourceFrame = (index + f) * sampleRate / destinationSampleRate.coerceAtLeast(1)
            if (sourceFrame in 0 until decoded) {
                System.arraycopy(data, (sourceFrame * sourceChannels).toInt(), frame, 0, sourceChannels)
                for (c in 0 until destinationChannelCount) buffer[f * destinationChannelCount + c] = selector(c)
            } else {
                buffer.fill(0, f * destinationChannelCount, (f + 1) * destinationChannelCount)
            }
        }
        return index + frames
    }

    /** Stops decoding and frees the samples. */
    fun release() {
        isReleased = true
        samples = ShortArray(0)
        decodedFrames = 0L
    }

    companion object {
        private const val DEFAULT_SAMPLE_RATE = 44100
        private const val TIMEOUT_US = 10_000L

        /** The frame index of [timeInNanoseconds] at [sampleRate]. */
        @JvmStatic
        fun toIndex(timeInNanoseconds: Long, sampleRate: Int): Long =
            timeInNanoseconds * sampleRate / TimeUnit.SECONDS.toNanos(1)
    }
}

/*
 * Encodes PCM audio from an audio composition through a codec into the shared AudioMuxer using two
 * loops. The decoderThread loop reads samples from pcmData into the codec's input buffers until
 * the written time reaches targetTime. The encoderThread loop drains encoded output into the
 * muxer. When output reaches end of stream, outputEnded also stops the input side, and inputEnded
 * lets the input loop set readFinished once nothing more gets written. The track adds itself to
 * muxer.tracks when constructed.
 */
package app.audio.encode

import android.media.AudioFormat
import android.media.MediaCodec
import arrays.DimensionUtils
import formats.KoinGetter
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import ly.img.android.lannovo.backend.decoder.AudioSource
import ly.img.android.lannovo.backend.decoder.media.InputBufferCompat
import ly.img.android.lannovo.backend.decoder.media.OutputBufferCompat
import ly.img.android.lannovo.backend.decoder.sound.AudioCompositionPCMData
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.utils.c0_2
import ly.img.android.lannovo.utils.g0_2
import ly.img.android.lannovo.utils.j_2
import ly.img.android.lannovo.utils.PcmTimeUtils
import mediacodec.CodecWrapper
import timeunits.ActivityLauncher

class PcmDecodeTrack(private val stateHandler: StateHandler, private val muxer: AudioMuxer,
                     val codec: CodecWrapper, private val startNanos: Long,
                     private val endTime: Long) {
  private val sampleRate = KoinGetter.getInteger(codec.format, "sample-rate", 44100)
  private val channelCount = KoinGetter.getInteger(codec.format, "channel-count", 2)
  private val channelMask = KoinGetter.getInteger(codec.format, "channel-mask", AudioFormat.CHANNEL_IN_STEREO)

  private val pcmBuffer = j_2<ShortArray>()
  private val outputBuffers = OutputBufferCompat(codec)
  private val inputBuffers: InputBufferCompat by lazy { InputBufferCompat(codec) }
  private var outputEnded = false
  var draining = false
  private var muxerTrackIndex = -1
  val pcmData = AudioCompositionPCMData(stateHandler, false)
  private val bufferInfo = MediaCodec.BufferInfo()
  /**
   * Starting at startNanos gives the first queued buffer timestamp 0.
   */
  private var lastWriteTime = startNanos
  /**
   * Sample index for startNanos; each readData call advances it past the chunk just read.
   */
  private var readPosition = PcmTimeUtils.timeToIndex(startNanos, sampleRate)
  private val lock = ReentrantLock()

  /**
   * Volatile so writes are seen by the looping threads that read these flags.
   */
  @Volatile
  var inputEnded = false

  @Volatile
  var readFinished = false
  /**
   * The input loop keeps writing until lastWriteTime, in nanoseconds, reaches this value.
   */
  var targetTime = 0L

  val decoderThread = c0_2(loadAction = { g0_2("Decoder " + System.nanoTime()) loop@{ loop ->
    while (loop.a && !readFinished) {
      // A false result is retried once under the lock before inputEnded decides whether reading
      // has finished.
      if (!decodeUntil(targetTime)) {
        lock.withLock {
          if (!decodeUntil(targetTime)) {
            if (inputEnded) readFinished = true
            else
              loop.a()
          }
        }
      }
    }
  } })

  /**
   * Returns true while more PCM must be written before untilTime, and false once output has ended
   * or lastWriteTime has reached untilTime. Exceptions are printed and the comparison is still
   * returned.
   */
  private fun decodeUntil(untilTime: Long): Boolean {
    if (outputEnded) return false

    try {
      val inputBufferIndex = codec.native.dequeueInputBuffer(500000)
      if (inputBufferIndex >= 0) {
        val inputBuffer = inputBuffers[inputBufferIndex]
            ?.order(AudioSource.PCM_BYTE_ORDER)
            ?.asShortBuffer()

        if (inputBuffer != null) {
          inputBuffer.clear()
          // Capacity counts 16-bit samples, because the buffer is viewed as shorts.
          val sampleSize = inputBuffer.capacity()

          // Reuse the cached sample array while its size still matches, otherwise replace it.
          val reuse = pcmBuffer.b
          val current = pcmBuffer.c
          val canReuse = current != null && current.size == sampleSize
          reuse.b = canReuse
          val owner = reuse.a
          if (canReuse) {
            owner.c?.let { DimensionUtils.clear(it) }
          }
          var readBuffer = owner.c
          if (readBuffer == null || !reuse.b) {
            if (readBuffer != null) {
              owner.a.invoke(readBuffer)
            }
            readBuffer = ShortArray(sampleSize)
            owner.c = readBuffer
          }

          readPosition = pcmData.readData(
              readBuffer,
              readPosition,
              sampleRate,
              channelCount
          )

          inputBuffer.put(readBuffer)
              .position(0)

          // The local variable shadows the endTime property, hence this.endTime below; once the
          // read position reaches the track end, the chunk carries END_OF_STREAM.
          val endTime = PcmTimeUtils.indexToTime(readPosition, sampleRate)

          val flag =
              if (endTime >= this.endTime)
                MediaCodec.BUFFER_FLAG_END_OF_STREAM
              else 0

          // Two bytes per short sample.
          val readSize = readBuffer.size * 2

          // The timestamp is the time since startNanos in microseconds: a lastWriteTime of
          // 1,023,000,000 with a startNanos of 1,000,000,000 gives 23,000.
          codec.native.queueInputBuffer(
              inputBufferIndex,
              0,
              readSize,
              ActivityLauncher.convert(lastWriteTime - startNanos, TimeUnit.NANOSECONDS, TimeUnit.MICROSECONDS),
              flag
          )
          lastWriteTime = endTime
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

    return lastWriteTime < untilTime
  }

  /**
   * The output loop polls without blocking; once the muxer track exists, it waits until the muxer
   * has started.
   */
  val encoderThread = c0_2(loadAction = { g0_2("Encoder " + System.nanoTime()) loop@{ loop ->
    while (loop.a && !outputEnded) {
      if (!muxer.started && muxerTrackIndex != -1) {
        Thread.sleep(1)
        continue
      }
      when (val outputBufferIndex = codec.native.dequeueOutputBuffer(bufferInfo, 0)) {
        MediaCodec.INFO_TRY_AGAIN_LATER -> {
          // When draining is set, an empty poll ends the while loop, which checks loop.a.
          if (draining) loop.a = false
        }

        MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
        }

        MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
          val newFormat = codec.native.outputFormat
          // The muxer track index becomes known only when the codec reports its output format.
          muxerTrackIndex = muxer.addTrack(newFormat)
        }

        else -> {
          if (outputBufferIndex < 0) {
            "unexpected result from audioEncoder.dequeueOutputBuffer: $outputBufferIndex"
          } else {
            val outputBuffer = outputBuffers[outputBufferIndex] ?: throw RuntimeException("EncoderOutputBuffer $outputBufferIndex was null.")
            val presentationTimeUs = bufferInfo.presentationTimeUs

            // Codec config data and empty buffers are released without being written.
            if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0 && bufferInfo.size != 0) {
              outputBuffer.position(bufferInfo.offset)
              outputBuffer.limit(bufferInfo.offset + bufferInfo.size)

              muxer.writeSampleData(muxerTrackIndex, outputBuffer, bufferInfo)
            }

            codec.native.releaseOutputBuffer(outputBufferIndex, false)
            if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
              // Ends this loop and makes decodeUntil return false from then on.
              outputEnded = true
            }
          }
        }
      }
    }
  } })

  init {
    // Runs after every property initializer above, so the track is fully set up when registered.
    muxer.tracks += this
  }
}

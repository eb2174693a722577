/*
 * Writes one audio track to the shared AudioMuxer by two routes. pullSampleUntil copies samples
 * read from the MediaDecoder straight to the muxer, while the encoder loop drains the MediaCodec's
 * output into it. Both routes write with muxerTrackIndex, which the loop sets when the codec
 * reports its output format. The loop's lastPresentationTime tells pullSampleUntil which samples
 * were already written. start2 starts the codec before the loop, and stop asks the loop to end and
 * then tears down the codec and decoder.
 */
package app.audio.encode

import android.media.MediaCodec
import java.nio.ByteBuffer
import kotlin.concurrent.read
import ly.img.android.lannovo.backend.decoder.MediaDecoder
import ly.img.android.lannovo.backend.decoder.media.InputBufferCompat
import ly.img.android.lannovo.backend.decoder.media.OutputBufferCompat
import ly.img.android.lannovo.utils.c0_2
import ly.img.android.lannovo.utils.g0_2

class SourceEncoder(val muxer: AudioMuxer,
                    val codec: MediaCodec,
                    val startOffset: Long,
                    val endTime: Long,
                    val decoder: MediaDecoder?) {
  val bufferInfo = MediaCodec.BufferInfo()
  val outputBuffers = OutputBufferCompat(codec)
  val inputBuffers: InputBufferCompat by lazy {
    InputBufferCompat(codec)
  }
  private var lastPresentationTime = -1L
  private var sourceEnded = false
  private var muxerTrackIndex = -1
  private var sampleBuffer: ByteBuffer? = null
  private var stopRequested = false

  init {
    muxer.tracks += this
  }

  /**
   * Returns the written sample's time in nanoseconds, or 0 when the muxer has not started so the
   * caller can retry. It returns -1 without a decoder, after the source has ended, or when this
   * sample ends it.
   */
  fun pullSampleUntil(untilNanos: Long): Long {
    if (decoder == null) return -1L
    if (!muxer.started) return 0L
    if (sourceEnded) return -1L
    val isFirst = sampleBuffer == null
    // The sample buffer is created on the first call and reused afterwards.
    val buffer = sampleBuffer ?: decoder.createSampleBuffer().also { sampleBuffer = it }
    // Before any encoded output, -1 means only negative timestamps are skipped.
    val maxBufferTimeUs = if (lastPresentationTime < 0) -1L else lastPresentationTime / 1000
    // A local BufferInfo, separate from the field that the encoder loop fills.
    val bufferInfo = MediaCodec.BufferInfo()

    // Skip samples already written and, on the first call, everything before the first key frame.
    do {
      decoder.pullNextSampleData(buffer, bufferInfo)
      val presentationTimeUs = bufferInfo.presentationTimeUs
    } while (presentationTimeUs <= maxBufferTimeUs && bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM == 0 || isFirst && bufferInfo.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME == 0)
    val presentationTimeNano = bufferInfo.presentationTimeUs * 1000
    // Reaching untilNanos forces END_OF_STREAM onto the sample and marks the source as ended.
    val isEnd = presentationTimeNano >= untilNanos || bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
    if (isEnd) {
      bufferInfo.flags = bufferInfo.flags or MediaCodec.BUFFER_FLAG_END_OF_STREAM
      sourceEnded = true
    }
    try {
      muxer.writeSampleData(
          muxerTrackIndex,
          buffer,
          bufferInfo)
    } catch (e: IllegalStateException) {
      throw IllegalStateException()
    }
    if (isEnd) return -1L
    return presentationTimeNano
  }

  private val encoderThread = c0_2(loadAction = { g0_2("Encoder " + System.nanoTime()) loop@{ loop ->
    while (loop.a && !sourceEnded) {
      // Waits for the muxer to start once this track has been added.
      if (!muxer.started && muxerTrackIndex != -1) {
        Thread.sleep(1)
        continue
      }
      when (val outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0)) {
        MediaCodec.INFO_TRY_AGAIN_LATER -> {
          // stop sets stopRequested, so the next empty poll ends the while loop.
          if (stopRequested) loop.a = false
        }

        MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
        }

        MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
          val newFormat = codec.outputFormat
          muxerTrackIndex = muxer.addTrack(newFormat)
        }

        else -> if (outputBufferIndex < 0) {
          "unexpected result from audioEncoder.dequeueOutputBuffer: $outputBufferIndex"
        } else {
          val outputBuffer = outputBuffers[outputBufferIndex] ?: throw RuntimeException("EncoderOutputBuffer $outputBufferIndex was null.")
          // Stored in nanoseconds plus 999, so pullSampleUntil's division by 1000 recovers the
          // microseconds: 40,000 us becomes 40,000,999, then 40,000.
          lastPresentationTime = bufferInfo.presentationTimeUs * 1000 + 999
          // Codec config data and empty buffers are released but not written.
          if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0 && bufferInfo.size != 0) {
            outputBuffer.position(bufferInfo.offset)
            outputBuffer.limit(bufferInfo.offset + bufferInfo.size)

            muxer.writeSampleData(
                muxerTrackIndex,
                outputBuffer,
                bufferInfo)
          }
          codec.releaseOutputBuffer(outputBufferIndex, false)
          if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
            // Ends the loop and makes pullSampleUntil return -1 from then on.
            sourceEnded = true
          }
        }
      }
    }
  } })

  fun start2() {
    // The codec must be running before the loop polls its output.
    codec.start()

    encoderThread.value.start()
  }

  fun stop() {
    // Only tear down when the encoder thread was ever created.
    val isCreated = encoderThread.C.read { encoderThread.d != null }
    if (isCreated) {
      // Set before teardown, so the loop exits on its next empty poll.
      stopRequested = true

      // Teardown is passed to encoderThread.a: after i on the control, the codec is stopped and
      // released, then the decoder is released if present.
      encoderThread.a { _ctl ->
        _ctl.i()
        codec.stop()
        codec.release()
        decoder?.release()
      }
    }
  }
}

/*
 * Feeds one chunk of raw bytes and its source BufferInfo into the encoder's next input buffer. It
 * shifts timestamps by the encoder's start offset, records the offset time in a shared LongRef,
 * and rethrows any failure as IllegalStateException.
 */
package app.audio.encode

import android.media.MediaCodec
import kotlin.jvm.internal.Ref
import android.media.MediaCodec.BufferInfo

class FeedInputBuffer(private val encoder: SourceEncoder, private val timeOffsetRef: Ref.LongRef) : (BufferInfo, ByteArray) -> Unit {
  override operator fun invoke(sourceInfo: BufferInfo, rawData: ByteArray) {
    try {
      // Waits up to 500000 microseconds for a free input buffer; a negative index drops the chunk.
      val inputBufferIndex = encoder.codec.dequeueInputBuffer(500000)
      if (inputBufferIndex >= 0) {
        val inputBuffer = encoder.inputBuffers[inputBufferIndex]

        if (inputBuffer != null) {
          inputBuffer.clear()
          inputBuffer.put(rawData)

          // startOffset is in nanoseconds: startOffset 2,000,000 with a source time of 1,500 us
          // gives -500.
          val presentationTimeUs = sourceInfo.presentationTimeUs - encoder.startOffset / 1000
          val presentationTimeNano = sourceInfo.presentationTimeUs * 1000
          timeOffsetRef.element = presentationTimeNano - encoder.startOffset
          if (presentationTimeUs < 0) {
            // Chunks before the offset are queued as an empty buffer with no flags.
            encoder.codec.queueInputBuffer(inputBufferIndex, 0, 0, 0, 0)
            return
          }

          // The end time is compared in nanoseconds; reaching it adds END_OF_STREAM.
          if (presentationTimeNano >= encoder.endTime) {
            sourceInfo.flags = sourceInfo.flags or MediaCodec.BUFFER_FLAG_END_OF_STREAM
          }
          encoder.codec.queueInputBuffer(
              inputBufferIndex,
              0,
              rawData.size,
              presentationTimeUs,
              sourceInfo.flags)
        }
      }
    } catch (e: Exception) {
      throw IllegalStateException("Failed to feed encoder input", e)
    }
  }
}

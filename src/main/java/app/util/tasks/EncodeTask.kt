/*
 * Runs one of two jobs when called, chosen by kind. Kind 0 submits a TaskRunnable built from frame
 * and info to the owner's executor and returns what submit returns. Any other kind encodes a video
 * frame with the owner's encoder, scaling it first to the captured settings' size when those
 * settings exist and differ. The untyped arguments are cast per kind, so a mismatch throws
 * ClassCastException.
 */
package app.util.tasks

import app.callback.TaskRunnable
import java.util.concurrent.Callable
import org.webrtc.VideoEncoder
import org.webrtc.VideoFrame
import webrtc.EncoderWrapper

class EncodeTask(
    val kind: Int,
    val owner: Any?,
    val frame: Any?,
    val info: Any?,
) : Callable<Any?> {
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val executor = (owner as ExecutorHolder).executor
                executor.submit(
                    TaskRunnable(
                        frame as Callable<*>,
                        18,
                        info as ResultCallback.ResultCallbackHolder,
                    ),
                )
            }
            else -> {
                val outer = owner as EncoderWrapper.EncoderHolder
                val videoFrame = frame as VideoFrame
                val encodeInfo = info as VideoEncoder.EncodeInfo

                // Without captured settings the frame is encoded as is. Both width and height are
                // compared, so a frame that differs in either dimension is scaled.
                val captured = outer.settings ?: return outer.encoder.encode(videoFrame, encodeInfo)
                if (videoFrame.buffer.width == captured.width && videoFrame.buffer.height == captured.height) {
                    return outer.encoder.encode(videoFrame, encodeInfo)
                }

                // Scale before encoding.
                val scaledBuffer = videoFrame.buffer.cropAndScale(
                    0, 0,
                    videoFrame.buffer.width, videoFrame.buffer.height,
                    captured.width, captured.height,
                )
                // The scaled frame keeps the original rotation and timestamp; for example, a
                // 1280x720 buffer with 640x360 settings is encoded as a 640x360 buffer.
                val scaledFrame = VideoFrame(scaledBuffer, videoFrame.rotation, videoFrame.timestampNs)
                val result = outer.encoder.encode(scaledFrame, encodeInfo)
                // Only the scaled buffer is released here, after encode returns, and videoFrame is
                // not released in this method.
                scaledBuffer.release()
                result
            }
        }
    }
}

/*
 * Plays a video into an external GL texture one requested time at a time. setSource only swaps the
 * source and drops the decoder. The first waitForNextFrame after that calls prepare, which makes
 * the texture, a SurfaceTexture with its Surface, an extractor and a decoder that renders into
 * that Surface. Each rendered frame fires the frame-available listener on its own handler thread,
 * which sets frameAvailable under frameLock. awaitFrame waits for that flag before updateTexImage
 * moves the frame into the texture. onRelease frees all of this, so the next waitForNextFrame
 * builds it anew.
 */
package texture

import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import ly.img.android.lannovo.backend.decoder.VideoSource
import render.RenderConfig
import java.util.concurrent.TimeUnit

/**
 * An external GL texture that shows the frames of a video ([setSource]): [waitForNextFrame]
 * decodes up to a time and puts that frame into the texture ([presentationTimeInNano], [width] ×
 * [height], turned by [rotation] degrees; [transformMatrix] maps texture coordinates). Runs on a
 * thread with a current GL context.
 */
class VideoTexture(private val textureUnit: Int) : RenderConfig() {

    /**
     * Set by prepare from the source's format info, else from the track format; 0 before the first
     * prepare.
     */
    var width = 0
        private set
    var height = 0
        private set

    /** The time of the frame in the texture, in nanoseconds; -1 before the first frame. */
    var presentationTimeInNano = -1L
        private set

    /** The surface texture's transformation of texture coordinates. */
    val transformMatrix = FloatArray(16)

    /**
     * 0 while no texture exists; applyParameters runs only once it does.
     */
    var textureId = 0
        private set

    /**
     * Min filter, mag filter, wrap S, wrap T, kept here so that values set before the texture
     * exists are applied when prepare makes it.
     */
    private val parameters = intArrayOf(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
    private var rotationDegrees = 0
    private var source: VideoSource? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null
    private var extractor: MediaExtractor? = null
    private var decoder: MediaCodec? = null
    /**
     * inputDone: the extractor ran out and end of stream was queued; outputDone: the decoder gave
     * out its last buffer, so the next call seeks.
     */
    private var inputDone = false
    private var outputDone = false
    private val frameLock = Object()
    /**
     * Written by the listener thread and read by awaitFrame, both under frameLock.
     */
    private var frameAvailable = false
    /**
     * The listener runs on its own looper, so it can fire while the decoding thread is blocked in
     * awaitFrame.
     */
    private var callbackThread: HandlerThread? = null

    fun setTextureParameters(minFilter: Int, magFilter: Int, wrapMode_S: Int, wrapMode_T: Int) {
        parameters[0] = minFilter
        parameters[1] = magFilter
        parameters[2] = wrapMode_S
        parameters[3] = wrapMode_T
        if (textureId != 0) applyParameters()
    }

    /** The degrees the frames are to be turned by to stand upright. */
    fun rotation(): Int = rotationDegrees

    /** Shows the frames of [source] from now on. */
    fun setSource(source: VideoSource) {
        // The same source keeps its decoder and its position.
        if (source == this.source) return
        releaseDecoder()
        this.source = source
        // -1 makes the next waitForNextFrame seek.
        presentationTimeInNano = -1L
    }

    private fun applyParameters() {
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, parameters[0])
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, parameters[1])
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, parameters[2])
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, parameters[3])
    }

    /** Makes the texture and the decoder that draws into it; false without a readable video. */
    private fun prepare(): Boolean {
        // A live decoder means prepared. The texture and surface outlive a source change; only the
        // decoder and extractor are rebuilt.
        if (decoder != null) return true
        val source = source ?: return false
        if (textureId == 0) {
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            textureId = ids[0]
            applyParameters()
        }
        val texture = surfaceTexture ?: SurfaceTexture(textureId).also {
            val thread = callbackThread ?: HandlerThread("video texture").also { t -> t.start(); callbackThread = t }
            it.setOnFrameAvailableListener({ synchronized(frameLock) { frameAvailable = true; frameLock.notifyAll() } }, Handler(thread.looper))
            surfaceTexture = it
            surface = Surface(it)
        }
        val extractor = source.createMediaExtractor() ?: return false
        val info = source.fetchFormatInfo()
        // Without format info, the track of the current sample is used, or track 0 when that index
        // is negative.
        val format = extractor.getTrackFormat(info?.trackIndex ?: extractor.sampleTrackIndex.coerceAtLeast(0))
        width = info?.width ?: format.getInteger(MediaFormat.KEY_WIDTH)
        height = info?.height ?: format.getInteger(MediaFormat.KEY_HEIGHT)
        rotationDegrees = info?.rotation ?: 0
        texture.setDefaultBufferSize(width, height)
        // A format without a MIME type throws here.
        decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!).also {
            it.configure(format, surface, null, 0)
            it.start()
        }
        this.extractor = extractor
        inputDone = false
        outputDone = false
        return true
    }

    /**
     * Decodes up to [timeInNano] and puts the first frame at or after it into the texture; a time
     * before the current frame or far after it seeks first.
     */
    fun waitForNextFrame(timeInNano: Long) {
        if (!prepare()) return
        val decoder = decoder ?: return
        val extractor = extractor ?: return
        val targetUs = TimeUnit.NANOSECONDS.toMicros(timeInNano)
        // Seeks when nothing is shown yet, the stream ended, or the time goes back or jumps ahead
        // more than 1 s. With frame 2.0 s shown, 2.5 s decodes forward; 1.5 s or 3.5 s seeks to
        // the sync frame before it and flushes the decoder.
        if (outputDone || presentationTimeInNano < 0 || timeInNano < presentationTimeInNano || timeInNano - presentationTimeInNano > SEEK_DISTANCE_NANO) {
            extractor.seekTo(targetUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            decoder.flush()
            inputDone = false
            outputDone = false
        }
        val info = MediaCodec.BufferInfo()
        while (true) {
            if (!inputDone) {
                // Waits up to 10 ms for a free input buffer; without one, the loop goes on to the
                // output side.
                val inIndex = decoder.dequeueInputBuffer(TIMEOUT_US)
                if (inIndex >= 0) {
                    val size = extractor.readSampleData(decoder.getInputBuffer(inIndex)!!, 0)
                    // A negative size means no samples are left.
                    if (size < 0) {
                        decoder.queueInputBuffer(inIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        inputDone = true
                    } else {
                        decoder.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                        extractor.advance()
                    }
                }
            }
            val outIndex = decoder.dequeueOutputBuffer(info, TIMEOUT_US)
            // Negative indices (no output yet, format or buffer changes) just loop again.
            if (outIndex < 0) continue
            val isLast = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
            // Earlier frames are decoded but dropped. The last frame is shown even before the
            // target, so a time past the end shows the final frame. For target 3.0 s with frames
            // at 2.96 s and 3.0 s, only 3.0 s is drawn.
            val render = info.size > 0 && (info.presentationTimeUs >= targetUs || isLast)
            if (isLast) outputDone = true
            decoder.releaseOutputBuffer(outIndex, render)
            if (render) {
                // Rendering to the surface finishes asynchronously; after 500 ms it goes on
                // without the signal.
                awaitFrame()
                surfaceTexture?.let {
                    it.updateTexImage()
                    it.getTransformMatrix(transformMatrix)
                }
                presentationTimeInNano = TimeUnit.MICROSECONDS.toNanos(info.presentationTimeUs)
                return
            }
            // An empty end-of-stream buffer leaves the previous frame in the texture.
            if (isLast) return
        }
    }

    private fun awaitFrame() {
        synchronized(frameLock) {
            // A fixed deadline keeps spurious wakeups from stretching the wait past 500 ms in all.
            val end = System.currentTimeMillis() + FRAME_TIMEOUT_MS
            while (!frameAvailable && System.currentTimeMillis() < end) {
                frameLock.wait(FRAME_TIMEOUT_MS)
            }
            // Cleared so the next render waits for its own frame.
            frameAvailable = false
        }
    }

    /** Binds the texture to [textureUnit] (or this texture's own unit) for the sampler [uniformHandle]. */
    fun bind(uniformHandle: Int, textureUnit: Int = this.textureUnit) {
        GLES20.glActiveTexture(textureUnit)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        // The sampler takes the unit's index: GL_TEXTURE2 gives 2.
        GLES20.glUniform1i(uniformHandle, textureUnit - GLES20.GL_TEXTURE0)
    }

    /**
     * Leaves the texture, surface and listener thread in place for the next source.
     */
    private fun releaseDecoder() {
        decoder?.let {
            it.stop()
            it.release()
        }
        decoder = null
        extractor?.release()
        extractor = null
    }

    override fun onRelease() {
        releaseDecoder()
        surface?.release()
        surface = null
        surfaceTexture?.release()
        surfaceTexture = null
        callbackThread?.quitSafely()
        callbackThread = null
        if (textureId != 0) GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        textureId = 0
        presentationTimeInNano = -1L
    }

    companion object {
        private const val TIMEOUT_US = 10_000L
        private const val FRAME_TIMEOUT_MS = 500L
        private val SEEK_DISTANCE_NANO = TimeUnit.SECONDS.toNanos(1)
    }
}

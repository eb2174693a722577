package textures

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A GL texture of [width] × [height] pixels that is drawn into through a frame buffer: draws
 * between [beginDraw] and [endDraw] land in the texture, [readPixels] reads it back.
 */
class GlFrameBufferTexture(width: Int, height: Int) {

    /** The pixels read back from the texture, one int per pixel, rows from the top. */
    class PixelData(val width: Int, val height: Int, val pixels: IntArray)

    var width = width
        private set
    var height = height
        private set

    private var textureId = 0
    private var frameBufferId = 0
    private var sizeChanged = true
    private var minFilter = GLES20.GL_LINEAR
    private var magFilter = GLES20.GL_LINEAR
    private var wrapS = GLES20.GL_CLAMP_TO_EDGE
    private var wrapT = GLES20.GL_CLAMP_TO_EDGE
    private val previousViewport = IntArray(4)
    private val previousFrameBuffer = IntArray(1)

    /** Sets how the texture is filtered and wrapped. */
    fun setFilterAndWrap(minFilter: Int, magFilter: Int, wrapS: Int, wrapT: Int) {
        this.minFilter = minFilter
        this.magFilter = magFilter
        this.wrapS = wrapS
        this.wrapT = wrapT
        if (textureId != 0) applyParameters()
    }

    /** Resizes the texture; its content is made anew on the next draw. */
    fun setSize(width: Int, height: Int) {
        if (width != this.width || height != this.height) {
            this.width = width
            this.height = height
            sizeChanged = true
        }
    }

    private fun applyParameters() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, minFilter)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, magFilter)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrapS)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrapT)
    }

    private fun prepare() {
        if (textureId == 0) {
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            textureId = ids[0]
            GLES20.glGenFramebuffers(1, ids, 0)
            frameBufferId = ids[0]
            sizeChanged = true
        }
        if (sizeChanged) {
            sizeChanged = false
            applyParameters()
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId)
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0)
        }
    }

    /**
     * Directs the following draws into the texture, over its whole size; with [clear] it is first
     * filled with [clearColor] (ARGB).
     */
    fun beginDraw(clearColor: Int, clear: Boolean) {
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previousFrameBuffer, 0)
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, previousViewport, 0)
        prepare()
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId)
        GLES20.glViewport(0, 0, width, height)
        if (clear) {
            GLES20.glClearColor(
                (clearColor shr 16 and 0xff) / 255f, (clearColor shr 8 and 0xff) / 255f,
                (clearColor and 0xff) / 255f, (clearColor ushr 24) / 255f
            )
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        }
    }

    /** Ends drawing into the texture: the frame buffer and viewport before [beginDraw] are back. */
    fun endDraw() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFrameBuffer[0])
        GLES20.glViewport(previousViewport[0], previousViewport[1], previousViewport[2], previousViewport[3])
    }

    /**
     * Reads the texture back: each int holds a pixel's four bytes as GL stores them (red, green,
     * blue, alpha in memory order), rows from the top.
     */
    fun readPixels(): PixelData {
        prepare()
        val buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder())
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId)
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFrameBuffer[0])
        val rows = buffer.asIntBuffer()
        val pixels = IntArray(width * height)
        // GL reads rows from the bottom; a bitmap's rows start at the top.
        for (y in 0 until height) {
            rows.position((height - 1 - y) * width)
            rows.get(pixels, y * width, width)
        }
        return PixelData(width, height, pixels)
    }
}

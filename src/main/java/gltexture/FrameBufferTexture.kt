package gltexture

import android.opengl.GLES20

/**
 * A GL texture of [width] × [height] that can be drawn into: between [startRecord] and
 * [stopRecord] the draws of the current context land in it.
 */
class FrameBufferTexture(width: Int, height: Int) {
    var width = width.coerceAtLeast(1)
        private set
    var height = height.coerceAtLeast(1)
        private set

    private var textureId = 0
    private var frameBufferId = 0
    private var sized = false
    private var minFilter = GLES20.GL_LINEAR
    private var magFilter = GLES20.GL_LINEAR
    private var wrapS = GLES20.GL_CLAMP_TO_EDGE
    private var wrapT = GLES20.GL_CLAMP_TO_EDGE
    private val previousFrameBuffer = IntArray(1)
    private val previousViewport = IntArray(4)

    fun setFilterAndWrap(minFilter: Int, magFilter: Int, wrapS: Int, wrapT: Int) {
        this.minFilter = minFilter
        this.magFilter = magFilter
        this.wrapS = wrapS
        this.wrapT = wrapT
        sized = false
    }

    fun changeSize(width: Int, height: Int) {
        if (width == this.width && height == this.height) return
        this.width = width.coerceAtLeast(1)
        this.height = height.coerceAtLeast(1)
        sized = false
    }

    /** Directs the draws into the texture; with [clear] it is first filled with the ARGB colour [clearColor]. */
    fun startRecord(clearColor: Int, clear: Boolean) {
        prepare()
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previousFrameBuffer, 0)
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, previousViewport, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId)
        GLES20.glViewport(0, 0, width, height)
        if (clear) {
            GLES20.glClearColor(
                (clearColor shr 16 and 0xFF) / 255f, (clearColor shr 8 and 0xFF) / 255f,
                (clearColor and 0xFF) / 255f, (clearColor ushr 24) / 255f
            )
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        }
    }

    /** Directs the draws back to where they went before [startRecord]. */
    fun stopRecord() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFrameBuffer[0])
        GLES20.glViewport(previousViewport[0], previousViewport[1], previousViewport[2], previousViewport[3])
    }

    /** Binds the texture to [textureUnit] and points the sampler uniform [uniformHandle] at it. */
    fun bindTexture(uniformHandle: Int, textureUnit: Int) {
        prepare()
        GLES20.glActiveTexture(textureUnit)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glUniform1i(uniformHandle, textureUnit - GLES20.GL_TEXTURE0)
    }

    private fun prepare() {
        if (textureId == 0) {
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            textureId = ids[0]
            GLES20.glGenFramebuffers(1, ids, 0)
            frameBufferId = ids[0]
        }
        if (sized) return
        sized = true
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, minFilter)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, magFilter)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrapS)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrapT)
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null
        )
        val bound = IntArray(1).also { GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, it, 0) }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId)
        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0
        )
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, bound[0])
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    // The steps under the names that the brush layer calls.
    fun setParameters(minFilter: Int, magFilter: Int, wrapS: Int, wrapT: Int) = setFilterAndWrap(minFilter, magFilter, wrapS, wrapT)

    fun resize(width: Int, height: Int) = changeSize(width, height)

    /** Draws into the texture; with [clearEachFrame] it is first cleared to the ARGB colour [target]. */
    fun enable(target: Int, clearEachFrame: Boolean) = startRecord(target, clearEachFrame)

    /** Draws into the texture; with [clearEachFrame] it is first cleared to transparent. */
    fun prepare(clearEachFrame: Boolean) = startRecord(0, clearEachFrame)

    fun disable() = stopRecord()
}

/*
 * Wraps a GL texture name, either the id passed in or one made by glGenTextures. For a new
 * texture, init binds it on the given unit and target, applies TextureParamsInit, then unbinds it
 * and restores unit 0. Every GL call here needs a current context on the calling thread.
 */
package app.gl

import android.opengl.GLES11Ext
import android.opengl.GLES20
import app.egl.GlUtils

class GlTexture(val textureUnit : Int = GLES20.GL_TEXTURE0, val target : Int =  GLES11Ext.GL_TEXTURE_EXTERNAL_OES, existingId : Int? = null) {
    val width : Int? = null

    val height : Int? = null

    val glFormat : Int? = null

    val glType : Int? = null

    /**
     * A name is generated only when no id is passed, with an error check right after.
     */
    val textureId: Int = existingId
        ?: run {
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            GlUtils.checkGlError("glGenTextures")
            ids[0]
        }

    init {
        // Only textures created here are configured; an existing id is used as is
        if (existingId == null) {
            val paramsInit = TextureParamsInit(this)
            GLES20.glActiveTexture(textureUnit)
            GLES20.glBindTexture(target, textureId)
            GlUtils.checkGlError("bind")
            paramsInit()
            GLES20.glBindTexture(target, 0)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GlUtils.checkGlError("unbind")
        }
    }

    companion object {
        @Volatile
        private var maxSize = 0

        /** The largest texture side the GL context allows, read once from a current context. */
        @JvmStatic
        fun maxTextureSize(): Int {
            // Zero means not yet read, so a read that returns 0 is repeated on the next call.
            if (maxSize == 0) {
                val size = IntArray(1)
                GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0)
                maxSize = size[0]
            }
            return maxSize
        }
    }
}

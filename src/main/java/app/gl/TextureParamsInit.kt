/*
 * Configures whichever texture is bound to the GlTexture's target. It allocates storage with
 * glTexImage2D only when width, height, format and type are all set. It then applies nearest
 * minification, linear magnification and edge clamping on both axes.
 */
package app.gl

import android.opengl.GLES20
import app.egl.GlUtils

class TextureParamsInit(val texture : GlTexture) : () -> Unit {
    val format : Int? = null

    override fun invoke() {
        if (texture.width != null && texture.height != null &&
            texture.glFormat != null && format != null && texture.glType != null) {
            GLES20.glTexImage2D(
                texture.target, 0, format!!,
                texture.width, texture.height, 0,
                texture.glFormat, texture.glType, null
            )
        }

        // These parameters go to the bound texture, so the caller must bind it first, as
        // GlTexture's init does.
        GLES20.glTexParameterf(texture.target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
        GLES20.glTexParameterf(texture.target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameteri(texture.target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(texture.target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GlUtils.checkGlError("glTexParameter")
    }
}

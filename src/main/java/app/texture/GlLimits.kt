package app.texture

import app.gl.GlTexture

/** Limits of the current GL context. */
object GlLimits {
    /** The largest texture side the context allows. */
    @JvmStatic
    fun maxTextureSize(): Int = GlTexture.maxTextureSize()
}

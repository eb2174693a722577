package app.program

import android.opengl.GLES20
import glprogram.GlProgram
import gltexture.FrameBufferTexture
import textures.GlImageTexture

/** Draws a texture onto a shape ([app.gl.GlShape]) as it is, its colours premultiplied. */
class ShapeDrawProgram : GlProgram(
    SHAPE_VERTEX_SHADER,
    """
        precision mediump float;
        uniform sampler2D u_image;
        varying vec2 v_texCoord;
        void main() {
            gl_FragColor = texture2D(u_image, v_texCoord);
        }
    """
) {
    private var imageHandle = -1

    /** Binds [texture] to unit 0 as the texture to draw. */
    fun setSourceTexture(texture: FrameBufferTexture) {
        use()
        if (imageHandle == -1) imageHandle = getUniform("u_image")
        texture.bindTexture(imageHandle, GLES20.GL_TEXTURE0)
    }

    /** Binds [texture] to unit 0 as the texture to draw. */
    fun setTexture(texture: GlImageTexture) {
        use()
        if (imageHandle == -1) imageHandle = getUniform("u_image")
        texture.bind(imageHandle, GLES20.GL_TEXTURE0)
    }
}

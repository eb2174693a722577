package texture

import android.opengl.GLES20
import egl2.ByteTextureBuffer
import geometry.CropRect
import glprogram.GlProgram
import java.nio.ByteOrder
import ly.img.android.lannovo.utils.ReleasableReference
import render.RenderConfig
import textures.GlFrameBufferTexture

/**
 * A texture of [width] × [height] pixels that a video frame is copied into ([copy]) and read back
 * from ([readPixels]).
 */
class CopyTexture(width: Int, height: Int) : RenderConfig() {

    private val target = GlFrameBufferTexture(width, height)

    val width: Int get() = target.width
    val height: Int get() = target.height

    fun setTextureParameters(minFilter: Int, magFilter: Int, wrapMode_S: Int, wrapMode_T: Int) =
        target.setFilterAndWrap(minFilter, magFilter, wrapMode_S, wrapMode_T)

    fun setSize(width: Int, height: Int) = target.setSize(width, height)

    /**
     * The texture's pixels, four bytes (red, green, blue, alpha) each, rows from the top, in the
     * buffer [bufferCache] holds when it has this size, else in a new one it then holds.
     */
    fun readPixels(bufferCache: ReleasableReference<ByteTextureBuffer>): ByteTextureBuffer {
        val buffer = bufferCache.value?.takeIf { it.width == width && it.height == height }
            ?: ByteTextureBuffer(width, height).also { fresh ->
                bufferCache.value?.let { bufferCache.release(it) }
                bufferCache.value = fresh
            }
        val data = target.readPixels()
        // The ints hold the bytes in the platform's order, as GL read them.
        buffer.buffer.duplicate().order(ByteOrder.nativeOrder()).asIntBuffer().put(data.pixels)
        return buffer
    }

    override fun onRelease() {
        target.setSize(1, 1)
    }

    /** Draws the external texture's samples through its transformation. */
    private class CopyProgram : GlProgram(
        QUAD_VERTEX_SHADER,
        """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            uniform samplerExternalOES u_image;
            uniform mat4 u_texMatrix;
            uniform vec4 u_srcRect;
            varying vec2 v_texCoord;
            void main() {
                // u_srcRect is measured from the image's top left; texture coordinates from its bottom left.
                float fromTop = u_srcRect.y + (1.0 - v_texCoord.y) * u_srcRect.w;
                vec2 coord = vec2(u_srcRect.x + v_texCoord.x * u_srcRect.z, 1.0 - fromTop);
                gl_FragColor = texture2D(u_image, (u_texMatrix * vec4(coord, 0.0, 1.0)).xy);
            }
        """
    )

    companion object {
        private val program by lazy { CopyProgram() }

        /** Copies the part [srcRect] (in the source's pixels) of [source]'s frame into [destination]. */
        @JvmStatic
        fun copy(destination: CopyTexture, source: VideoTexture, srcRect: CropRect) {
            val w = source.width.coerceAtLeast(1).toFloat()
            val h = source.height.coerceAtLeast(1).toFloat()
            destination.target.beginDraw(0, true)
            try {
                program.use()
                source.bind(program.getUniform("u_image"), GLES20.GL_TEXTURE0)
                GLES20.glUniformMatrix4fv(program.getUniform("u_texMatrix"), 1, false, source.transformMatrix, 0)
                GLES20.glUniform4f(program.getUniform("u_srcRect"), srcRect.left / w, srcRect.top / h, srcRect.width() / w, srcRect.height() / h)
                program.draw()
            } finally {
                destination.target.endDraw()
            }
        }
    }
}

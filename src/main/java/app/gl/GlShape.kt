package app.gl

import android.opengl.GLES20
import glprogram.GlProgram
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * A quad (triangle strip: top-left, top-right, bottom-left, bottom-right) in clip space with the
 * texture spread over it, drawn with a [GlProgram] that reads `a_position` and `a_texCoord`.
 */
abstract class GlShape {
    protected val positions: FloatBuffer = buffer()
    protected val texCoords: FloatBuffer = buffer()
    private val enabled = ArrayList<Int>(2)

    /** Makes [program] current and hands it the quad. */
    fun setProgram(program: GlProgram) {
        program.use()
        attribute(program.getAttribute("a_position"), positions)
        attribute(program.getAttribute("a_texCoord"), texCoords)
    }

    fun draw() {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    fun unbind() {
        enabled.forEach { GLES20.glDisableVertexAttribArray(it) }
        enabled.clear()
    }

    /** [setProgram] and [unbind] under the names the filter preview calls. */
    fun attach(program: GlProgram) = setProgram(program)

    fun release() = unbind()

    private fun attribute(location: Int, values: FloatBuffer) {
        if (location < 0) return
        GLES20.glEnableVertexAttribArray(location)
        GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 0, values)
        enabled.add(location)
    }

    protected companion object {
        fun buffer(): FloatBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()

        /** Texture corners in strip order for a frame buffer's texture (its row 0 at the bottom). */
        val FRAME_BUFFER_CORNERS = floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)

        /** Texture corners in strip order for an uploaded bitmap (its row 0 at the top). */
        val BITMAP_CORNERS = floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)
    }
}

package app.gl

import android.graphics.Matrix
import android.graphics.RectF
import android.opengl.GLES20
import app.program.GlProgram
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * A quad drawn with a [GlProgram]: its corners on the rendered image ([setShape]), the texture
 * spread over it, and where its corners lie in a range rect ([setTextureShape], 0..1 inside it).
 */
class GlRect {
    private val positions = buffer()
    private val texCoords = buffer().apply { put(floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)).position(0) }
    private val rangeCoords = buffer()
    private val corners = FloatArray(8)
    private var program: GlProgram? = null
    private val enabled = ArrayList<Int>(3)

    /** Places the quad on [rect] moved by [matrix], on an image that fills [imageRect]. */
    fun setShape(rect: RectF, matrix: Matrix?, imageRect: RectF) {
        mapCorners(rect, matrix)
        for (i in 0 until 4) {
            corners[i * 2] = (corners[i * 2] - imageRect.left) / imageRect.width() * 2f - 1f
            corners[i * 2 + 1] = 1f - (corners[i * 2 + 1] - imageRect.top) / imageRect.height() * 2f
        }
        positions.put(corners).position(0)
    }

    /** Gives each corner of [rect], moved by [matrix], its place in [rangeRect]. */
    fun setTextureShape(rect: RectF, matrix: Matrix?, rangeRect: RectF) {
        mapCorners(rect, matrix)
        for (i in 0 until 4) {
            corners[i * 2] = (corners[i * 2] - rangeRect.left) / rangeRect.width()
            corners[i * 2 + 1] = (corners[i * 2 + 1] - rangeRect.top) / rangeRect.height()
        }
        rangeCoords.put(corners).position(0)
    }

    /** Makes [program] current and hands it the quad's coordinates. */
    fun enable(program: GlProgram) {
        this.program = program
        program.use()
        attribute(program, "a_position", positions)
        attribute(program, "a_texCoord", texCoords)
        attribute(program, "a_rangeCoord", rangeCoords)
    }

    fun draw() {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    fun disable() {
        enabled.forEach { GLES20.glDisableVertexAttribArray(it) }
        enabled.clear()
        program = null
    }

    // The same steps under the names that the text layer calls.
    fun i(rect: RectF, matrix: Matrix?, imageRect: RectF) = setShape(rect, matrix, imageRect)

    fun h(rect: RectF, matrix: Matrix?, rangeRect: RectF) = setTextureShape(rect, matrix, rangeRect)

    fun d(program: GlProgram) = enable(program)

    fun g() = draw()

    fun c() = disable()

    private fun attribute(program: GlProgram, name: String, values: FloatBuffer) {
        val location = program.attributeLocation(name)
        if (location < 0) return
        GLES20.glEnableVertexAttribArray(location)
        GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 0, values)
        enabled.add(location)
    }

    /** The corners top-left, top-right, bottom-left, bottom-right (a triangle strip). */
    private fun mapCorners(rect: RectF, matrix: Matrix?) {
        corners[0] = rect.left; corners[1] = rect.top
        corners[2] = rect.right; corners[3] = rect.top
        corners[4] = rect.left; corners[5] = rect.bottom
        corners[6] = rect.right; corners[7] = rect.bottom
        matrix?.mapPoints(corners)
    }

    private companion object {
        fun buffer(): FloatBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
    }
}

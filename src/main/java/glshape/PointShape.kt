package glshape

import android.opengl.GLES20
import glprogram.GlProgram
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import ly.img.android.lannovo.utils.o_2

/** Points (x and y in turn) held in a GL buffer and fed to a program's `a_position`. */
class PointShape {
    /** The number of floats held. */
    var size = 0
        private set

    /** The GL buffer of the points; -1 until points are set. */
    var bufferHandle = -1
        private set

    /** Where the last [enable] fed the points in; -1 before. */
    var attributeLocation = -1
        private set

    private var data: FloatBuffer = FloatBuffer.allocate(0)

    /** Uploads the first [o_2.b] floats of [points]. */
    fun setPoints(points: o_2) {
        size = points.b
        if (data.capacity() < size) {
            data = ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        }
        data.clear()
        data.put(points.a, 0, size).position(0)
        if (bufferHandle == -1) {
            val ids = IntArray(1)
            GLES20.glGenBuffers(1, ids, 0)
            bufferHandle = ids[0]
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferHandle)
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, size * 4, data, GLES20.GL_DYNAMIC_DRAW)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
    }

    /** Binds the points as `a_position` of [program], which is in use. */
    fun enable(program: GlProgram) {
        attributeLocation = program.getAttribute("a_position")
        if (attributeLocation < 0 || bufferHandle == -1) return
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferHandle)
        GLES20.glEnableVertexAttribArray(attributeLocation)
        GLES20.glVertexAttribPointer(attributeLocation, 2, GLES20.GL_FLOAT, false, 0, 0)
    }
}

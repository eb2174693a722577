package glprogram

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * A GL program of the editor, made from its two shaders on first [use] in the current context.
 * [draw] fills the viewport with a quad whose texture coordinates (0..1) go to `v_texCoord`.
 */
abstract class GlProgram(private val vertexShader: String, private val fragmentShader: String) {
    private var program = 0

    /** The program's handle, made on first use. */
    val handle: Int
        get() {
            if (program == 0) program = link()
            return program
        }

    fun use() {
        GLES20.glUseProgram(handle)
    }

    fun getUniform(name: String): Int = GLES20.glGetUniformLocation(handle, name)

    fun getAttribute(name: String): Int = GLES20.glGetAttribLocation(handle, name)

    /** Draws the full-viewport quad with this program. */
    fun draw() {
        use()
        val position = getAttribute("a_position")
        if (position < 0) return
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, QUAD)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
    }

    private fun link(): Int {
        val vertex = compile(GLES20.GL_VERTEX_SHADER, vertexShader)
        val fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader)
        val id = GLES20.glCreateProgram()
        GLES20.glAttachShader(id, vertex)
        GLES20.glAttachShader(id, fragment)
        GLES20.glLinkProgram(id)
        GLES20.glDetachShader(id, vertex)
        GLES20.glDetachShader(id, fragment)
        GLES20.glDeleteShader(vertex)
        GLES20.glDeleteShader(fragment)
        return id
    }

    private fun compile(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }

    companion object {
        private val QUAD: FloatBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
            .apply { put(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)).position(0) }

        /** The vertex shader of [draw]'s quad. */
        const val QUAD_VERTEX_SHADER = """
            attribute vec2 a_position;
            varying vec2 v_texCoord;
            void main() {
                v_texCoord = a_position * 0.5 + 0.5;
                gl_Position = vec4(a_position, 0.0, 1.0);
            }
        """

        /** The vertex shader of the shapes ([app.gl.GlShape]): a clip-space position and its texture coordinate. */
        const val SHAPE_VERTEX_SHADER = """
            attribute vec2 a_position;
            attribute vec2 a_texCoord;
            varying vec2 v_texCoord;
            void main() {
                v_texCoord = a_texCoord;
                gl_Position = vec4(a_position, 0.0, 1.0);
            }
        """
    }

    fun getUniformLocation(name: String): Int = getUniform(name)
}

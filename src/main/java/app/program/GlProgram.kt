/*
 * Compiles the two shader sources, links them into one program and keeps its id for drawing.
 * onPrepare builds the program and onRelease frees it. Subclasses add their own fragment shader
 * and cache uniform locations. use() and the location getters make the program current first,
 * preparing it if needed.
 */
package app.program

import android.opengl.GLES20
import app.gl.GlObject

/** A GL shader program of [vertexShader] and [fragmentShader], made on first use. */
abstract class GlProgram(private val vertexShader: String, private val fragmentShader: String) : GlObject() {

    /**
     * Zero until a link succeeds, and zero again after onRelease. GL treats zero as no program.
     */
    var programId = 0
        private set

    override fun onPrepare() {
        val vertex = compile(GLES20.GL_VERTEX_SHADER, vertexShader)
        // If the fragment shader fails to compile, the vertex shader is deleted before rethrowing,
        // so a failed prepare leaves no shader object behind.
        val fragment = try {
            compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader)
        } catch (e: IllegalStateException) {
            GLES20.glDeleteShader(vertex)
            throw e
        }
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertex)
        GLES20.glAttachShader(program, fragment)
        GLES20.glLinkProgram(program)
        // A linked program keeps its own compiled code, so both shaders can be detached and
        // deleted at once. Only the program id needs freeing later.
        GLES20.glDetachShader(program, vertex)
        GLES20.glDetachShader(program, fragment)
        GLES20.glDeleteShader(vertex)
        GLES20.glDeleteShader(fragment)
        // Link status is read after the shaders are freed. On failure the program is deleted as
        // well, and programId keeps its earlier value.
        val status = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
        if (status[0] == 0) {
            val log = GLES20.glGetProgramInfoLog(program)
            GLES20.glDeleteProgram(program)
            throw IllegalStateException("${javaClass.simpleName} does not link: $log")
        }
        programId = program
    }

    override fun onRelease() {
        GLES20.glDeleteProgram(programId)
        programId = 0
    }

    /** Makes this the current program, preparing it first when needed. */
    fun use() {
        if (!isPrepared) prepare(this, false)
        GLES20.glUseProgram(programId)
    }

    /**
     * GL needs no current program for this lookup, but use() ensures programId is a linked id. The
     * result is -1 when the name is not an active uniform.
     */
    fun uniformLocation(name: String): Int {
        use()
        return GLES20.glGetUniformLocation(programId, name)
    }

    fun attributeLocation(name: String): Int {
        use()
        return GLES20.glGetAttribLocation(programId, name)
    }

    /**
     * Returns the shader id. On a compile failure it deletes the shader and throws
     * IllegalStateException with the info log, which onPrepare relies on for its cleanup.
     */
    private fun compile(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status[0] == 0) {
            val log = GLES20.glGetShaderInfoLog(shader)
            GLES20.glDeleteShader(shader)
            throw IllegalStateException("${javaClass.simpleName} shader does not compile: $log")
        }
        return shader
    }

    /**
     * v_imageCoord maps clip space -1..1 to 0..1 with y flipped. For example, a_position (1, 1)
     * gives (1, 0), the top-right corner with the origin at top left.
     */
    companion object {
        /**
         * The vertex shader of the layer shapes ([app.gl.GlRect]): a position, the texture
         * coordinate, the coordinate in the shape's range rect, and the place on the image (0..1).
         */
        const val SHAPE_VERTEX_SHADER = """
            attribute vec4 a_position;
            attribute vec2 a_texCoord;
            attribute vec2 a_rangeCoord;
            varying vec2 v_texCoord;
            varying vec2 v_rangeCoord;
            varying vec2 v_imageCoord;
            void main() {
                gl_Position = a_position;
                v_imageCoord = vec2(a_position.x * 0.5 + 0.5, 0.5 - a_position.y * 0.5);
                v_texCoord = a_texCoord;
                v_rangeCoord = a_rangeCoord;
            }
        """
    }
}

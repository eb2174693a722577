package app.egl

import android.opengl.GLES20

/** Checks of the GL state after GL calls. */
object GlUtils {
    /** Throws when the last GL call of [operation] left an error. */
    @JvmStatic
    fun checkGlError(operation: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            throw RuntimeException("$operation: glError 0x${Integer.toHexString(error)}")
        }
    }

    /** Makes [program] current; with [checkError] a GL error left by it throws. */
    @JvmStatic
    fun useProgram(program: glprogram.GlProgram, checkError: Boolean) {
        program.use()
        if (checkError) checkGlError("useProgram")
    }
}

package glstate

import android.opengl.GLES20

/** State of the current GL context that the editor's stage sets for each frame. */
object GlState {
    /** Clears the frame to the colour ([red], [green], [blue], [alpha], each 0..1). */
    @JvmStatic
    fun setClearColor(red: Float, green: Float, blue: Float, alpha: Float) {
        GLES20.glClearColor(red, green, blue, alpha)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    }
}

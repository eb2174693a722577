package glutil

import android.opengl.GLES20

/** GL state kept tidy around the editor's draw calls. */
object ScopeHelper {
    /** Leaves no program and no texture of unit 0 bound after a draw. */
    @JvmStatic
    fun afterDraw() {
        GLES20.glUseProgram(0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    /** Sets the state that layers draw onto the image with: their premultiplied colours blend over it. */
    @JvmStatic
    fun reset() {
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
    }
}

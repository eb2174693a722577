package k00

import android.opengl.GLES20
import app.program.GlProgram

/** GL steps of the editor's layers. */
object k_2 {

    /**
     * Makes [program] the current program (preparing it on first use) and binds the 2D texture
     * [textureId] to the active texture unit, ready for the program's uniforms and draw.
     */
    @JvmStatic
    fun h(program: GlProgram, textureId: Int) {
        program.use()
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
    }
}

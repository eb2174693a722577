package glshape

import android.opengl.GLES20

/** Vertex attribute set-up of the editor's shapes. */
object RenderConfig {
    /** Stops feeding the attribute at [location] from the bound buffer. */
    @JvmStatic
    fun releaseAttribute(location: Int) {
        if (location >= 0) GLES20.glDisableVertexAttribArray(location)
    }
}

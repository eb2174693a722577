package start

import android.opengl.GLES20
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowGLES20

/**
 * The host's side of OpenGL ES: the host has no GL driver, so Robolectric's GLES20 draws nothing and
 * reads back empty frames. A device reports its limits; here the texture size limit is the common
 * 4096 pixels (the editor's export sizes its output by it). Other queries answer as Robolectric's.
 * Named in robolectric.properties.
 */
@Implements(GLES20::class)
class GlOnHost : ShadowGLES20() {
    companion object {
        @JvmStatic
        @Implementation
        fun glGetIntegerv(pname: Int, params: IntArray, offset: Int) {
            if (pname == GLES20.GL_MAX_TEXTURE_SIZE) params[offset] = 4096
        }
    }
}

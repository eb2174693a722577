/*
 * Builds an n00.c_2 on each call and passes nearest filtering and clamp-to-edge settings to its i
 * method.
 */
package ly.img.android.lannovo.ui.panels

import android.opengl.GLES20

/**
 * @see n00.c_2
 */
object r0 : Function0<n00.f> {

    override fun invoke(): n00.f = n00.c_2().apply {
        i(GLES20.GL_NEAREST, GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
    }
}

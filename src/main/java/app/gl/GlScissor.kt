package app.gl

import android.graphics.RectF
import android.opengl.GLES20

/** Limits GL drawing to a clip rect ([setClipRect]) of the image that fills the current viewport. */
class GlScissor {
    private val clip = RectF()
    private val image = RectF()

    fun setClipRect(clipRect: RectF, imageRect: RectF) {
        clip.set(clipRect)
        image.set(imageRect)
    }

    fun enable() {
        val viewport = IntArray(4)
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0)
        val scaleX = viewport[2] / image.width()
        val scaleY = viewport[3] / image.height()
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST)
        // GL counts the box from the bottom of the viewport
        GLES20.glScissor(
            viewport[0] + ((clip.left - image.left) * scaleX).toInt(),
            viewport[1] + ((image.bottom - clip.bottom) * scaleY).toInt(),
            (clip.width() * scaleX).toInt(),
            (clip.height() * scaleY).toInt()
        )
    }

    fun disable() {
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST)
    }
}

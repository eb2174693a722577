/*
 * Captures the pixels of the bound EGL surface as a compressed image written into a byte stream.
 * writeFrame first checks that this helper's context and read surface are current on the thread.
 * It then takes the size from the cached fields or asks EGL for it, reads the pixels into a direct
 * buffer and hands them to a Bitmap for compression.
 */
package app.egl2

import android.graphics.Bitmap
import android.opengl.EGL14
import android.opengl.GLES20
import app.egl.EglContextWrapper
import app.egl.EglSharedState
import app.egl.GlUtils
import egl.EglConstants
import egl.EglContext
import egl.EglSurface
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

abstract class EglPixelWriter(eglCore: EglContextWrapper, eglSurface: EglSurface): EglHelper(eglCore, eglSurface) {

    fun writeFrame(stream: ByteArrayOutputStream, format: Bitmap.CompressFormat) {
        val surface = eglSurface
        val core: EglSharedState = eglCore
        // Only the read surface is compared, because glReadPixels reads from the read surface.
        val isCurrent = core.context == EglContext(EGL14.eglGetCurrentContext()) && surface == EglSurface(
            EGL14.eglGetCurrentSurface(EglConstants.READ)
        )

        if(!isCurrent) {
            throw RuntimeException("Expected EGL context/surface is not current")
        } else {
            var surfaceWidth = width
            // A negative cached size counts as unknown, so EGL is asked for the real width. The
            // cached field itself is left unchanged.
            if(width < 0) {
                val current = eglSurface
                val widthAttribute = EglConstants.WIDTH
                val values = IntArray(1)
                EGL14.eglQuerySurface(core.display.display, current.surface, widthAttribute, values, 0)
                surfaceWidth = values[0]
            }
            var surfaceHeight: Int = height
            if(surfaceHeight < 0) {
                val current = eglSurface
                val heightAttribute = EglConstants.HEIGHT
                val values = IntArray(1)
                EGL14.eglQuerySurface(core.display.display, current.surface, heightAttribute, values, 0)
                surfaceHeight = values[0]
            }
            // Four bytes per pixel to match ARGB_8888; for example, 1080 by 1920 gives 8,294,400
            // bytes.
            val byteBuffer = ByteBuffer.allocateDirect(surfaceWidth * surfaceHeight * 4)
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
            GLES20.glReadPixels(0, 0, surfaceWidth, surfaceHeight, 6408, 5121, byteBuffer)

            GlUtils.checkGlError("glReadPixels")
            // Resets the position to zero before copyPixelsFromBuffer consumes the buffer.
            byteBuffer.rewind()
            val createBitmap = Bitmap.createBitmap(surfaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888)
            createBitmap.copyPixelsFromBuffer(byteBuffer)
            createBitmap.compress(format, 90, stream)
            // The bitmap is recycled once the encoded bytes are in the stream.
            createBitmap.recycle()
        }
    }
}

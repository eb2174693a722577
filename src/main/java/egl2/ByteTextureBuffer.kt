/*
 * Allocates an RGBA, unsigned-byte pixel buffer of four bytes per pixel, so a 2×3 buffer holds 24
 * bytes.
 */
package egl2

import android.opengl.GLES20
import java.nio.ByteBuffer

class ByteTextureBuffer(val width: Int,
        val height: Int) {
    val format: Int = GLES20.GL_RGBA
    val type: Int = GLES20.GL_UNSIGNED_BYTE
    val buffer: ByteBuffer = ByteBuffer.wrap(ByteArray((width * height).shl(0x2)))
}

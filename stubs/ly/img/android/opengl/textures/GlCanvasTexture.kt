// Stand-in for the photo-editor SDK's ly.img.android.opengl.textures.GlCanvasTexture (not served
// by any registry): a GL texture that is drawn with an android Canvas and uploaded when drawing ends.
package ly.img.android.opengl.textures

import android.graphics.Bitmap
import android.graphics.Canvas
import android.opengl.GLES20
import android.opengl.GLUtils

class GlCanvasTexture(private var width: Int, private var height: Int) {
    private var textureId = 0
    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null
    private var uploaded = false
    private var minFilter = GLES20.GL_LINEAR
    private var magFilter = GLES20.GL_LINEAR
    private var wrapS = GLES20.GL_CLAMP_TO_EDGE
    private var wrapT = GLES20.GL_CLAMP_TO_EDGE

    /** Sets the filters and wrap modes used when the texture is created or uploaded. */
    fun i(minFilter: Int, magFilter: Int, wrapS: Int, wrapT: Int) {
        this.minFilter = minFilter
        this.magFilter = magFilter
        this.wrapS = wrapS
        this.wrapT = wrapT
    }

    /** The size that the texture is drawn at. */
    val allocWidth: Int
        get() = width

    val allocHeight: Int
        get() = height

    /** Sets the size of the next drawing. */
    fun l(width: Int, height: Int) {
        this.width = width.coerceAtLeast(1)
        this.height = height.coerceAtLeast(1)
    }

    /** Starts a drawing: a cleared canvas of the current size, or null when none can be made. */
    fun n(): Canvas? {
        val current = bitmap
        val target = if (current != null && current.width == width && current.height == height) current
        else Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { current?.recycle(); bitmap = it }
        target.eraseColor(0)
        return Canvas(target).also { canvas = it }
    }

    /** Ends the drawing and uploads it into the texture; needs the GL context current. */
    fun o() {
        val source = bitmap ?: return
        canvas = null
        if (textureId == 0) {
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            textureId = ids[0]
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, minFilter)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, magFilter)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrapS)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrapT)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, source, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        uploaded = true
    }

    /** Whether a drawing has been uploaded. */
    fun m(): Boolean = uploaded && textureId != 0

    /** The GL name of the texture; 0 before the first upload. */
    fun g(): Int = textureId

    /** Binds the texture to [textureUnit] and points the sampler [uniformLocation] at it. */
    fun c(uniformLocation: Int, textureUnit: Int) {
        GLES20.glActiveTexture(textureUnit)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glUniform1i(uniformLocation, textureUnit - GLES20.GL_TEXTURE0)
    }

    // The same steps under the names that the text sticker layer calls.
    fun setFilter(minFilter: Int, magFilter: Int, wrapS: Int, wrapT: Int) = i(minFilter, magFilter, wrapS, wrapT)

    fun changeSize(width: Int, height: Int) = l(width, height)

    fun lockCanvas(): Canvas? = n()

    fun unlockCanvas() = o()

    fun hasContent(): Boolean = m()

    fun bindTexture(uniformLocation: Int, textureUnit: Int) = c(uniformLocation, textureUnit)
}

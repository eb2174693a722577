/*
 * Shows a handle as a thumbnail bitmap, sized to the bitmap's pixels. The alignment picks the
 * anchor, and draw stretches the whole bitmap over a rect of its own size. invertedStyle tints the
 * thumbnail black through the paint's colour filter.
 */
package app.handle

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import id.co.velrotro.app.R
import ly.img.android.IMGLY
import ly.img.android.lannovo.utils.f
import ly.img.android.lannovo.utils.m0_2
import geometry.CropRect
import util.ScopeHelper

/**
 * Handle drawn as a bitmap thumb.
 */
class ImageHandle(alignment: Alignment) : FileIndexAction() {
    val thumbnail: Bitmap = f.b(IMGLY.getAppResource(), R.drawable.imgly_icon_text_design_padding_thumb)
    init {
        // CENTER anchors at the bitmap's middle, while BOTTOM puts the position at the centre of
        // the bottom edge.
        when (alignment) {
            Alignment.CENTER -> {
                anchorX = .5f
                anchorY = .5f
            }
            Alignment.BOTTOM -> {
                anchorX = .5f
                anchorY = 1f
            }
        }
        width = thumbnail.width.toFloat()
        height = thumbnail.height.toFloat()
        visible = true
    }

    override val color: Int get() = Color.WHITE

    override fun draw(canvas: Canvas) {
        thumbnail.run {
            // Inside run, width and height are the bitmap's own pixel size.
            val rect = CropRect.of(0, 0, width, height)
            canvas.drawBitmap(this, null, rect, paint)
            rect.recycle()
        }
    }

    override fun distanceTo(imageTransformState: m0_2): Float {
        val tmpState = m0_2.U.n()
        m0_2.V(tmpState, matrix)
        m0_2.H(tmpState, imageTransformState.A(), imageTransformState.B(), 0f, 12)
        val distance = ScopeHelper.distance(0f, 0f, tmpState.A(), tmpState.B())
        tmpState.recycle()
        return distance
    }

    enum class Alignment {
        CENTER, BOTTOM
    }


    /** On an inverted design. */
    var inverted = false

    /** Drawn dark, to stand out on an inverted design's filled box. */
    var invertedStyle = false
        set(value) {
            field = value
            // SRC_IN with black keeps each pixel's alpha and paints it black; setting null
            // restores the plain bitmap.
            paint.colorFilter = if (value) android.graphics.PorterDuffColorFilter(Color.BLACK, android.graphics.PorterDuff.Mode.SRC_IN) else null
        }
}

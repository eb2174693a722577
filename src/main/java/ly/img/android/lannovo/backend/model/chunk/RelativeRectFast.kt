package ly.img.android.lannovo.backend.model.chunk

import android.graphics.Rect
import android.graphics.RectF

/** A rect in coordinates relative to the image: 0 is its left or top edge, 1 its right or bottom edge. */
class RelativeRectFast(
    var left: Double,
    var top: Double,
    var right: Double,
    var bottom: Double
) : Cloneable {

    /** The rect [inset] in from every edge of the image (0: the whole image). */
    constructor(inset: Int) : this(inset.toDouble(), inset.toDouble(), 1.0 - inset, 1.0 - inset)

    /** Sets [target] to this rect in the pixels of [imageRect]. */
    fun mapToAbsolute(target: RectF, imageRect: Rect) {
        val width = imageRect.width().toDouble()
        val height = imageRect.height().toDouble()
        target.set(
            (imageRect.left + left * width).toFloat(),
            (imageRect.top + top * height).toFloat(),
            (imageRect.left + right * width).toFloat(),
            (imageRect.top + bottom * height).toFloat()
        )
    }

    /** Sets this rect from [source], given in the pixels of [imageRect]. */
    fun setFromAbsolute(imageRect: Rect, source: RectF) {
        val width = imageRect.width().toDouble()
        val height = imageRect.height().toDouble()
        if (width <= 0.0 || height <= 0.0) return
        left = (source.left - imageRect.left) / width
        top = (source.top - imageRect.top) / height
        right = (source.right - imageRect.left) / width
        bottom = (source.bottom - imageRect.top) / height
    }

    public override fun clone(): RelativeRectFast = RelativeRectFast(left, top, right, bottom)

    override fun equals(other: Any?): Boolean =
        other is RelativeRectFast && other.left == left && other.top == top && other.right == right && other.bottom == bottom

    override fun hashCode(): Int = listOf(left, top, right, bottom).hashCode()
}

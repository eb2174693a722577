package app.handle

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import geometry.CropRect
import ly.img.android.IMGLY
import ly.img.android.lannovo.utils.m0_2

/**
 * One handle of a sprite's frame: placed at ([x], [y]) of its group by its anchor ([anchorX],
 * [anchorY] as fractions of its [length] × [thickness] box) and turned by [rotation] degrees.
 */
abstract class FileIndexAction {
    var id = 0
    var x = 0f
    var y = 0f
    var width = 0f
    var height = 0f
    var anchorX = 0.5f
    var anchorY = 0.5f
    var angle = 0f
    var visible = false
    var selectable = true

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val density: Float = IMGLY.getAppResource().displayMetrics.density

    open val thickness: Float get() = height
    open val length: Float get() = width
    open val rotation: Float get() = angle
    open val color: Int get() = paint.color

    /** Maps the handle's own coordinates into its group's. */
    val placement: Matrix
        get() = Matrix().apply {
            setTranslate(-anchorX * length, -anchorY * thickness)
            postRotate(rotation)
            postTranslate(x, y)
        }

    /** Maps a point of the group into the handle's own coordinates. */
    val matrix: Matrix
        get() = Matrix().also { placement.invert(it) }

    /** The handle's box in its group's coordinates; a pooled rect, to be recycled. */
    val rect: CropRect
        get() = CropRect.obtain(0f, 0f, length, thickness).also { placement.mapRect(it) }

    /** Draws the handle in its own coordinates. */
    abstract fun draw(canvas: Canvas)

    /** How far the group point held by [imageTransformState] ([m0_2.A], [m0_2.B]) lies from the handle. */
    abstract fun distanceTo(imageTransformState: m0_2): Float
}

package ly.img.android.lannovo.utils

import android.graphics.Rect
import kotlin.math.max

/**
 * Maps positions and sizes given relative to an area (0 to 1 across it) onto that area in pixels:
 * x by its width [a] from its left [d], y by its height [b] from its top [e], sizes by its longer
 * side [scale].
 */
class RelativeContext(area: Rect) {
    @JvmField val a: Double = area.width().toDouble()
    @JvmField val b: Double = area.height().toDouble()
    @JvmField val d: Double = area.left.toDouble()
    @JvmField val e: Double = area.top.toDouble()

    /** Pixels per relative unit of size. */
    val scale: Double = max(a, b)

    /** Maps the relative point [point] (x, y) onto the area, in place. */
    fun a(point: FloatArray) {
        point[0] = (point[0] * a + d).toFloat()
        point[1] = (point[1] * b + e).toFloat()
    }

    /** The area's left edge, width, top edge and height under the names the brush code reads. */
    val offsetX: Double get() = d
    val scaleX: Double get() = a
    val offsetY: Double get() = e
    val scaleY: Double get() = b
}

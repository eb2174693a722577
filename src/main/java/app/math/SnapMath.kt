package app.math

import ly.img.android.lannovo.utils.l0_2
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot

/** The arithmetic of snapping a dragged layer to guide positions and angles. */
object SnapMath {

    /**
     * [value] moved onto the nearest of [points] that is within [threshold] of it (an [inclusive]
     * threshold also takes a point at exactly that distance); [value] itself when none is.
     */
    @JvmStatic
    fun snap(value: Float, threshold: Float, inclusive: Boolean, points: FloatArray): Float {
        var best = value
        var bestDistance = Float.MAX_VALUE
        for (point in points) {
            val distance = abs(point - value)
            val near = if (inclusive) distance <= threshold else distance < threshold
            if (near && distance < bestDistance) {
                best = point
                bestDistance = distance
            }
        }
        return best
    }

    /** The angle in degrees that a move of [threshold] makes at [radius] from the centre. */
    @JvmStatic
    fun angleThreshold(radius: Float, threshold: Float): Float =
        Math.toDegrees(atan2(threshold.toDouble(), abs(radius).toDouble())).toFloat()

    /** The distance of the gesture's pointer centre from ([x], [y]). */
    @JvmStatic
    fun distance(diff: l0_2.Diff, x: Float, y: Float): Float = hypot(diff.E - x, diff.F - y)
}

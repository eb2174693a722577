package util

import kotlin.math.hypot

/** Plane geometry of the editor's handles. */
object ScopeHelper {
    /** The distance between (x1, y1) and (x2, y2). */
    @JvmStatic
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float = hypot(x2 - x1, y2 - y1)
}

/*
 * SnapMath.snap moves a value to the nearest snap point within the threshold and otherwise returns
 * it unchanged.
 */
package app.math

import org.junit.Assert.assertEquals
import org.junit.Test

class SnapMathTest {
    private val points = floatArrayOf(0f, 90f, 180f)

    @Test
    fun valueSnapsToTheNearestPointWithinTheThreshold() {
        assertEquals(90f, SnapMath.snap(86f, 5f, false, points), 0f)
        assertEquals(80f, SnapMath.snap(80f, 5f, false, points), 0f)
    }

    @Test
    fun onlyAnInclusiveThresholdTakesAPointAtExactlyThatDistance() {
        // 85 is exactly 5 from 90, so it snaps only when the inclusive flag is true.
        assertEquals(90f, SnapMath.snap(85f, 5f, true, points), 0f)
        assertEquals(85f, SnapMath.snap(85f, 5f, false, points), 0f)
    }
}

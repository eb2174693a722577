/*
 * Feeds l0_2 a press at (10, 0) and then a move to (0, 10), with a fixed point at (0, 0). The two
 * points lie a quarter turn apart and at the same distance, 10, from (0, 0). This matches the
 * expected 90, 10 and 1.
 */
package ly.img.android.lannovo.utils

import android.graphics.Matrix
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TouchDiffTest {

    @Test
    fun dragAroundAFixedPointTurnsByTheAngleAtTheFingersDistance() {
        l0_2.v(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 0f, 0), Matrix(), true)
        val move = l0_2.v(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0f, 10f, 0), Matrix(), true)
        move.C.z(0f, 0f)
        val diff = move.C.w()
        assertEquals(90f, diff.d, 0.01f)
        assertEquals(10f, diff.b, 0.01f)
        assertEquals(1f, diff.D, 0.01f)
    }
}

/*
 * Checks handle geometry under Robolectric: how far touches lie from a line handle's band, and
 * where rotation handles sit around a measured box.
 */
package app.handle

import ly.img.android.lannovo.utils.m0_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HandlesTest {

    private fun touch(x: Float, y: Float) = m0_2.U.n().apply { P(x, y) }

    @Test
    fun lineHandleMeasuresTouchesAcrossItsBand() {
        val line = LineHandle()
        line.placeBetween(0f, 0f, 100f, 0f, LineHandle.LinePosition.TOP)
        val band = line.thickness

        // Placed from (0,0) to (100,0), the handle is as wide as the segment.
        assertEquals(100f, line.width, 0.001f)
        assertEquals(0f, line.distanceTo(touch(50f, band / 4)), 0.001f)
        // A touch 10 units from the line lies 10 minus the band thickness away; one past the end
        // of the segment reports Float.MAX_VALUE.
        assertEquals(10f - band, line.distanceTo(touch(50f, 10f)), 0.001f)
        assertEquals(Float.MAX_VALUE, line.distanceTo(touch(150f, 0f)), 0f)
    }

    @Test
    fun rotationHandlesSitOutsideTheMeasuredBox() {
        val handles = RotationHandles()
        handles.setContentSize(100f, 50f)
        val width = handles.measureWidth()
        val height = handles.measureHeight()

        // 8 dp of padding on each side; the handles keep the larger of the 28 dp offset and a
        // tenth of the longer content side away from the box.
        assertEquals(100f + 16f * handles.density, width, 0.001f)
        // With content of 100 by 50, a tenth of the longer side is 10, so at density 1 the margin
        // is max(28, 10) = 28.
        val margin = maxOf(28f * handles.density, 10f)
        assertEquals(width / 2f, handles.handles[0].x, 0.001f)
        assertEquals(-margin, handles.handles[0].y, 0.001f)
        assertEquals(height + margin, handles.handles[1].y, 0.001f)
        assertEquals(width, handles.topRightHandle.x, 0.001f)
    }
}

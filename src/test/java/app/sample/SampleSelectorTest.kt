package app.sample

import org.junit.Assert.assertEquals
import org.junit.Test

class SampleSelectorTest {

    @Test
    fun channelsAreMixedIntoTheOutputs() {
        val pair = AveragePairSelector(shortArrayOf(100, -100, 300))
        assertEquals(200.toShort(), pair(0))
        assertEquals(100.toShort(), pair(1))
        // four channels (front left, front right, rear left, rear right) mixed down to stereo
        val quad = SampleSelectorFactory(shortArrayOf(100, 200, 300, 400), 4).selector(2)
        assertEquals(listOf<Short>(200, 300), listOf(quad(0), quad(1)))
        // loud samples stay inside the 16-bit range
        assertEquals(Short.MAX_VALUE, ReduceSamplesSelector(shortArrayOf(Short.MAX_VALUE, Short.MAX_VALUE))(0))
    }

    @Test(expected = UnsupportedOperationException::class)
    fun anEmptyFrameCannotBeReduced() {
        ReduceSamplesSelector(ShortArray(0))(0)
    }
}

package app.format

import org.junit.Assert.assertEquals
import org.junit.Test

class CountsTest {
    @Test
    fun countsShortenFromAThousand() {
        assertEquals("999", formatCount(999))
        assertEquals("1K", formatCount(1000))
        assertEquals("1.2K", formatCount(1234))
        assertEquals("2.5M", formatCount(2_500_000))
        // Rounding up to a thousand thousands switches to the million form.
        assertEquals("1M", formatCount(999_999))
    }
}

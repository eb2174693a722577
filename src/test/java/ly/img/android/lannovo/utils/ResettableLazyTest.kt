/*
 * Tests c0_2 with a staleness check and a counting factory. The value is made on the first read
 * and reused on the next one. It is made again after c0_2.b, and again whenever the check reports
 * stale.
 */
package ly.img.android.lannovo.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResettableLazyTest {

    @Test
    fun valueIsKeptUntilDroppedOrStale() {
        var made = 0
        var stale = false
        val lazy = c0_2<Int>({ stale }, null, { ++made })
        var seen: Int? = null
        lazy.a { seen = it }
        assertNull(seen)
        assertEquals(1, lazy.value)
        assertEquals(1, lazy.value)
        c0_2.b(lazy)
        assertEquals(2, lazy.value)
        stale = true
        // With stale true the read makes a new value, so the count reaches 3.
        assertEquals(3, lazy.value)
    }
}

/*
 * Checks that ConditionalCallback runs its block exactly once when given a_2(false) and then
 * a_2(true).
 */
package sticker.detail

import a8.a_2
import org.junit.Assert.assertEquals
import org.junit.Test

class ConditionalCallbackTest {
    @Test
    fun callsBackOnlyWhileConnected() {
        var calls = 0
        val callback = ConditionalCallback { calls++ }
        callback(a_2(false))
        callback(a_2(true))
        assertEquals(1, calls)
    }
}

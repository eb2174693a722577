/*
 * Checks three small value types: subtracting time marks whose nanosecond gap overflows, when an
 * IntRange counts as empty, and mapping a mute response read by Gson into its result.
 */
package app.core

import app.mute.MuteChannelsResponse
import app.range.IntRange
import app.time.ValueTimeMark
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TimeAndRangeTest {

    @Test
    fun marksFarApartAreSubtractedInMillisecondsWithoutOverflow() {
        val later = ValueTimeMark(Long.MAX_VALUE - 5)
        val earlier = ValueTimeMark(-10_000_000L)
        // The nanosecond difference overflows a Long, so the raw duration is kept in milliseconds
        // (unit bit 1): (MAX - 5) / 1e6 + 10 ms.
        val raw = later - earlier
        assertEquals(1L, raw and 1L)
        // Here that is 9223372036854 + 10 = 9223372036864 milliseconds.
        assertEquals((Long.MAX_VALUE - 5) / 1_000_000L + 10L, raw shr 1)
        assertEquals(0L, ValueTimeMark(42) - ValueTimeMark(42))
    }

    @Test
    fun anIntRangeIsEmptyOnlyWhenItsStartPassesItsEnd() {
        assertTrue(IntRange(1, 0).isEmpty())
        // Both bounds are inclusive, so a range whose start equals its end holds one value.
        assertFalse(IntRange(3, 3).isEmpty())
        assertEquals(listOf(2, 3, 4), IntRange(2, 4).toList())
    }

    @Test
    fun muteResultsKeepFailuresAndSuccessesApart() {
        // The JSON uses snake_case keys, which end up in the result's count and error fields.
        val response = com.google.gson.Gson().fromJson(
            """{"errors":[{"channel_id":7,"code":"403"}],"failure_count":1,"success_count":4}""",
            MuteChannelsResponse::class.java
        )
        val result = response.toMuteChannels()
        assertEquals(1, result.failureCount)
        assertEquals(4, result.successCount)
        assertEquals(7, result.errors.single().channelId)
    }
}

/*
 * Pins what the r_2 calls return for one fixed UTC instant and for two counts of seconds.
 */
package androidx.compose.ui.platform

import org.junit.Assert.assertEquals
import org.junit.Test

class DateHelpersTest {

    @Test
    fun serverDatesAreReadAndWrittenInUtc() {
        val date = "2024-03-05T07:08:09Z".parse()
        // 2024-03-05T07:08:09Z is 1709622489 seconds after the Unix epoch, so any time-zone shift
        // would change this value.
        assertEquals(1709622489000, date.time)
        assertEquals("2024-03-05T07:08:09Z", r_2.u(date))
        assertEquals(date, r_2.n("2024-03-05T07:08:09Z", null, 3))
        assertEquals("2024/03", r_2.n("202403", "yyyyMM", 2).let { r_2.r(it, "yyyy/MM") })
    }

    @Test
    fun aLengthShowsHoursOnlyFromAnHourOn() {
        assertEquals("01:15", r_2.s(75))
        assertEquals("1:02:05", r_2.s(3725))
    }
}

/*
 * Checks that the opening-hours adapter binds a day entry as its weekday name followed by one text
 * row per time range.
 */
package app.hours

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.lifestyle.OpeningHour
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OpeningHoursAdapterTest {

    @Test
    fun dayRowShowsItsNameAndOneRowPerRange() {
        val adapter = OpeningHoursAdapter(OpeningHoursType.Poi)
        // Day 1 is shown as Monday; the second range, 00:00 to 00:00, still adds its own row.
        adapter.submitList(listOf(OpeningHour(1, listOf(listOf("09:00", "17:00"), listOf("00:00", "00:00")))))
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)

        assertEquals("Monday", holder.binding.emptyText.text.toString())
        val rows = holder.binding.emptyView as LinearLayout
        assertEquals(2, rows.childCount)
        // A range is shown as its start and end joined by a hyphen.
        assertEquals("09:00-17:00", (rows.getChildAt(0) as TextView).text.toString())
    }
}

package id.co.velrotro.app.page.main.lifestyle.poi.open_hour

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.lifestyle.OpeningHour
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.open_hour.daily.OpenHourDailyActivity
import openhour.daily.ui.OpenHourAddSheet
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import start.settle
import start.startSignedIn
import start.texts

/** The week's opening hours: a day's screen adds a time range (the add sheet), saves it through the server. */
@RunWith(RobolectricTestRunner::class)
class OpeningHoursTest {

    private val server = ApiServer()

    @After
    fun stop() = server.stop()

    @Test
    fun aRangeAddedToADayIsSavedAndShownInTheWeek() {
        startSignedIn(server, MqttService::class.java)
        // The Intent NewPoiActivity builds for its opening-hours option, with nothing chosen yet.
        val param = OpenHourActivity.OpenHourParam("hours", emptyList<OpeningHour>())
        val week = Robolectric.buildActivity(OpenHourActivity::class.java, Intent().putExtra("param", param)).setup().get()
        settle()
        val days = week.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(7, days.childCount)
        days.getChildAt(2).performClick()
        settle()
        val asked = shadowOf(week).nextStartedActivityForResult
        val day = Robolectric.buildActivity(OpenHourDailyActivity::class.java, asked.intent).setup().get()
        settle()
        // A day starts closed: the user turns "closed" off, then adds a range.
        day.binding.switchClosed.isChecked = false
        day.binding.layoutHours.performClick()
        settle()
        val sheet = day.supportFragmentManager.fragments.filterIsInstance<OpenHourAddSheet>().single()
        sheet.requireView().findViewById<android.view.View>(R.id.buttonSave).performClick()
        settle()
        assertEquals(listOf("09:00 - 18:00"), texts(day.binding.layoutHoursContent))
        day.binding.buttonSave.performClick()
        settle(30)
        val result = shadowOf(day)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val saved = result.resultIntent.getParcelableExtra<OpenHourDailyActivity.OpenHourListParcel>("result")!!.bo
        assertEquals(listOf(listOf("09:00", "18:00")), saved.single { it.weekday == 3 }.openingHours)
        // The day's hours come back into the week, which redraws them.
        shadowOf(week).receiveResult(asked.intent, Activity.RESULT_OK, result.resultIntent)
        settle()
        assertEquals(true, "09:00 - 18:00" in texts(days.getChildAt(2)))
        // The week's save hands the place all seven days, Wednesday with its range.
        week.findViewById<android.view.View>(R.id.buttonSave).performClick()
        settle()
        val week7 = shadowOf(week).resultIntent.getParcelableExtra<OpenHourActivity.OpenHourResult>("result")!!.selectedItems
        assertEquals(listOf(7, listOf(listOf("09:00", "18:00"))), listOf(week7.size, week7.single { it.weekday == 3 }.openingHours))
    }
}

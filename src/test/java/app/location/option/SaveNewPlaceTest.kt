/*
 * Saves a new place from the new-place screen against the fake server. Sign-in runs before each
 * test. The screen is built from a draft whose category and address are already set, and only a
 * name is typed. The test then presses save and checks three things: one place on the server with
 * the typed name, the draft's address and category id 3; the screen finishing with RESULT_OK; and
 * a Poi in the result matching that place.
 */
package app.location.option

import android.app.Activity
import android.content.Intent
import app.lifestyle.Poi
import app.lifestyle.PoiCategory
import app.model.NewPoiData
import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import start.settle
import start.startSignedIn

/** Saving a new place from the new-place screen: the server keeps it and the screen hands it back. */
@RunWith(RobolectricTestRunner::class)
class SaveNewPlaceTest {

    private val server = ApiServer()

    @Before
    fun signIn() {
        startSignedIn(server, MqttService::class.java)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun savingANamedPlaceCreatesItOnTheServerAndReturnsIt() {
        // A draft as the place picker hands it over: the pinned point and address, a category already chosen.
        val cafe = PoiCategory("", 3, "", "Cafe", emptyList(), null)
        // Category id 3 and the address given here are what the server's place is expected to
        // keep.
        val draft = NewPoiData(cafe, null, -6.2, 106.8, "Jalan Sudirman 1", null)
        val controller = Robolectric.buildActivity(
            NewPoiActivity::class.java, Intent().putExtra("key_new_poi_data", draft)
        ).setup()
        val activity = controller.get()
        settle()

        activity.binding.secondInput.setText("Kopi Pagi")
        settle()
        // Save must be enabled once the name is entered.
        assertTrue(activity.binding.buttonSave.isEnabled)
        activity.binding.buttonSave.performClick()
        settle()

        // single() also requires that exactly one place was created.
        val place = server.places.values.single()
        assertEquals(listOf("Kopi Pagi", "Jalan Sudirman 1", 3), listOf(place.name, place.address, place.categoryId))
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The result extra holds the Poi the screen got back, matched to the server's place by id
        // and by the typed name.
        val saved = result.resultIntent.getSerializableExtra("key_new_poi_result") as Poi
        assertEquals(listOf<Any?>(place.id, "Kopi Pagi"), listOf(saved.id, saved.name))
    }
}

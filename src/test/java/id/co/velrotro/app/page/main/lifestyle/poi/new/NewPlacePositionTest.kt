/*
 * Checks that moving a new place's pin changes the saved position. The form gets a draft that
 * already has a category and an address, so only the name and the position are changed. The
 * edit-pin row starts LocationPickerActivity for a result. The picker is given a prepared map, and
 * its actual result code and intent are passed back to the form before saving.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.new

import android.app.Activity
import android.content.Intent
import android.view.View
import app.lifestyle.PoiCategory
import app.model.NewPoiData
import com.google.android.gms.maps.model.LatLng
import id.co.velrotro.app.R
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import start.cameraUpdatesOnHost
import start.mapLookingAt
import start.settle
import start.startSignedIn

/** A new place's pin moved on the map: the position picked comes back to the form and is saved with the place. */
@RunWith(RobolectricTestRunner::class)
class NewPlacePositionTest {

    private val server = ApiServer()

    @After
    fun stop() = server.stop()

    @Test
    fun thePickedPositionIsSavedWithThePlace() {
        startSignedIn(server, MqttService::class.java)
        // The draft already holds category id 3 and an address, so the form can be saved without
        // the category chooser.
        val draft = NewPoiData(PoiCategory("", 3, "", "Cafe", emptyList(), null), null, -6.175444, 106.827028, "Monumen Nasional", null)
        val form = Robolectric.buildActivity(NewPoiActivity::class.java, Intent().putExtra("key_new_poi_data", draft)).setup().get()
        settle()
        form.binding.secondInput.setText("Kopi Pagi")
        // The edit-pin row starts the picker for a result; its request intent is reused below.
        form.findViewById<View>(R.id.testEditPin).performClick()
        settle()
        val asked = shadowOf(form).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, asked.intent).setup().get()
        // Google Maps cannot render here: the picker is handed a map the user has moved to look around (-6.2, 106.82).
        cameraUpdatesOnHost()
        // The bounds' midpoint is ((-6.21 + -6.19) / 2, (106.81 + 106.83) / 2) = (-6.2, 106.82),
        // the position expected on the saved place.
        picker.onMapReady(mapLookingAt(LatLng(-6.21, 106.81), LatLng(-6.19, 106.83), 16f))
        picker.findViewById<View>(R.id.buttonConfirmLocation).performClick()
        // Passes on the picker's real result code, so a cancelled picker would reach the form as
        // cancelled; the code is asserted OK next.
        shadowOf(form).receiveResult(asked.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        settle()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)

        form.binding.buttonSave.performClick()
        settle()
        val place = server.places.values.single()
        // Coordinates are rounded to 4 decimals, e.g. Math.round(-6.20000003 × 1e4) / 1e4 = -6.2,
        // so tiny float differences do not fail the comparison.
        assertEquals(listOf<Any>("Kopi Pagi", -6.2, 106.82), listOf(place.name, Math.round(place.lat * 1e4) / 1e4, Math.round(place.lng * 1e4) / 1e4))
    }
}

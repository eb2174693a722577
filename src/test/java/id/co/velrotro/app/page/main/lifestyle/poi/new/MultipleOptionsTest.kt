/*
 * Checks a checkbox-type option on the new-place form. The form gets a draft, its name is typed,
 * and a category is chosen through SelectPoiCategoryActivity, whose result is fed back by hand.
 * The option's row then opens MultiplePoiOptionDialog. After checking and unchecking boxes, the
 * row's subtitle and the option values sent with the saved place are compared against exact
 * strings.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.new

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.model.NewPoiData
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.categroy.SelectPoiCategoryActivity
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import server.placesRoutes
import start.settle
import start.startSignedIn
import start.texts
import java.time.Duration

/** A new place's multiple-choice option: the checked values are shown on the option's row and saved with the place. */
@RunWith(RobolectricTestRunner::class)
class MultipleOptionsTest {

    private val server = ApiServer()

    @After
    fun stop() = server.stop()

    @Test
    fun theCheckedValuesAreShownAndSaved() {
        startSignedIn(server, MqttService::class.java)
        // Three checkbox options with ids 1–3, all at level 0.
        val facilities = mapOf("attribute_key" to "facilities", "name" to "Facilities", "type" to "checkbox", "editor_style" to "popup",
            "is_required" to false, "max_length" to null,
            "option_values" to listOf(1 to "Wi-Fi", 2 to "Parking", 3 to "Outdoor seating").map { (id, v) -> mapOf("option_id" to id, "value" to v, "level" to 0) })
        // Cafe has no parent and only this optional, so it is the only category the chooser lists.
        server.placesRoutes.addCategory(3, "Cafe", optionals = listOf(facilities))
        // The draft supplies coordinates and an address; the name and category are filled in by
        // the test.
        val draft = NewPoiData(null, null, -6.2, 106.8, "Jalan Sudirman 1", null)
        val form = Robolectric.buildActivity(NewPoiActivity::class.java, Intent().putExtra("key_new_poi_data", draft)).setup().get()
        settle()
        form.binding.secondInput.setText("Kopi Pagi")
        form.findViewById<View>(R.id.layoutCategory).performClick()
        settle()
        // The category row started the chooser for a result; the same request intent is used to
        // build it and to route its result back.
        val asked = shadowOf(form).nextStartedActivityForResult
        val chooser = Robolectric.buildActivity(SelectPoiCategoryActivity::class.java, asked.intent).setup().get()
        settle()
        chooser.findViewById<RecyclerView>(R.id.recyclerPoiCategory).getChildAt(0).performClick()
        // Advances the main looper 600 ms; NewPlaceCategoryTest shows the chooser finishing after
        // the same wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Delivers the chooser's result to the form as the system would on return.
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        settle()

        // The form's option list, one row per optional of the chosen category.
        val options = form.binding.listView
        (0 until options.childCount).map { options.getChildAt(it) }.first { "Facilities" in texts(it) }.performClick()
        settle()
        // Looked up by tag; the cast fails if a different dialog was shown.
        val dialog = form.supportFragmentManager.findFragmentByTag("MultiplePoiOptionDialog") as MultiplePoiOptionDialog
        val boxes = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerCheckbox)
        // Finds a checkbox by its label among the rows currently attached to the dialog's list.
        val box = { name: String -> (0 until boxes.childCount).map { boxes.getChildAt(it).findViewById<CheckBox>(R.id.checkboxContent) }.first { it.text == name } }
        // Parking checked by mistake and unchecked again.
        listOf("Wi-Fi", "Parking", "Outdoor seating", "Parking").forEach { box(it).performClick() }
        // Done closes the dialog and hands the checked values back to the form's row.
        dialog.requireView().findViewById<View>(R.id.buttonDone).performClick()
        settle()
        val row = (0 until options.childCount).map { options.getChildAt(it) }.first { "Facilities" in texts(it) }
        // Parking was toggled twice and ends unchecked, so the subtitle lists the two remaining
        // labels in option order, joined by ", ".
        assertEquals("Wi-Fi, Outdoor seating", row.findViewById<android.widget.TextView>(R.id.textSubtitle).text.toString())

        form.binding.buttonSave.performClick()
        settle()
        val place = server.places.values.single()
        // The saved value is the list of checked ids, [1,3] for Wi-Fi and Outdoor seating;
        // comparing the JSON text makes order and formatting part of the check.
        assertEquals("""[{"attribute_key":"facilities","option_value":[1,3]}]""", server.placesRoutes.checkedOptions.getValue(place.id).toString())
    }
}

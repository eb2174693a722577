/*
 * Checks that a new place saves its chosen category and its single-choice price. The form is
 * opened with a draft and the category picked in SelectPoiCategoryActivity, whose finish and
 * result are checked before being fed back. The chosen category's options then appear on the form,
 * and the price row opens SingleChoosePoiOptionDialog. After saving, the server's stored place and
 * option values are compared.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.new

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.NewPoiData
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.categroy.SelectPoiCategoryActivity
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
import server.placesRoutes
import start.settle
import start.startSignedIn
import start.texts
import java.time.Duration

/** A new place: its category picked from the server's categories, then its price range from that category's options; both are saved. */
@RunWith(RobolectricTestRunner::class)
class NewPlaceCategoryTest {

    private val server = ApiServer()

    @Before
    fun signIn() {
        startSignedIn(server, MqttService::class.java)
        // Price options 1–3, each with level equal to its id.
        val price = mapOf("attribute_key" to "price", "name" to "Price", "type" to "price", "editor_style" to "popup", "is_required" to false,
            "max_length" to null, "option_values" to listOf(1 to "cheap", 2 to "fair", 3 to "dear").map { (id, v) -> mapOf("option_id" to id, "value" to v, "level" to id) })
        // Cafe offers the price option; Bakery (4) has none, so only choosing Cafe puts a Price
        // row on the form.
        server.placesRoutes.addCategory(3, "Cafe", optionals = listOf(price))
        server.placesRoutes.addCategory(4, "Bakery")
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aChosenCategoryAndPriceAreSaved() {
        // The draft as the current-location screen hands it over: the point and its address, nothing chosen yet.
        val draft = NewPoiData(null, null, -6.2, 106.8, "Jalan Sudirman 1", null)
        // The draft reaches the form through the "key_new_poi_data" extra.
        val form = Robolectric.buildActivity(NewPoiActivity::class.java, Intent().putExtra("key_new_poi_data", draft)).setup().get()
        settle()
        form.binding.secondInput.setText("Kopi Pagi")
        form.findViewById<android.view.View>(R.id.layoutCategory).performClick()
        settle()

        // The category row started the chooser for a result; its request intent is reused to build
        // the chooser and to return its result.
        val asked = shadowOf(form).nextStartedActivityForResult
        val chooser = Robolectric.buildActivity(SelectPoiCategoryActivity::class.java, asked.intent).setup().get()
        settle()
        val list = chooser.findViewById<RecyclerView>(R.id.recyclerPoiCategory)
        // Rows appear in the order the categories were added, each showing just its name.
        assertEquals(listOf("Cafe", "Bakery"), (0 until list.childCount).map { texts(list.getChildAt(it)).single() })
        list.getChildAt(0).performClick()
        // Advances the main looper 600 ms so the chooser's pending finish runs before it is
        // asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(chooser.isFinishing)
        // Feeds the chooser's result into the form as if the chooser had returned.
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        settle()
        // The form's label shows the chosen category's name.
        assertEquals("Cafe", form.binding.labelText.text.toString())

        // The category's options are listed: its price range opens the single-choice dialog.
        val options = form.binding.listView
        (0 until options.childCount).map { options.getChildAt(it) }.first { "Price" in texts(it) }.performClick()
        settle()
        // Looked up by its tag; the cast fails if another dialog was shown.
        val dialog = form.supportFragmentManager.findFragmentByTag("SingleChoosePoiOptionDialog") as SingleChoosePoiOptionDialog
        // The radio button picked next is found by view id 2 inside this group, and the saved
        // option_value of 2 matches it.
        val group = dialog.requireView().findViewById<RadioGroup>(R.id.radioGroupPriceRange)
        (group.findViewById<RadioButton>(2)).performClick()
        // textNegativeButton closes the dialog, and the saved value checked at the end shows the
        // pick is kept.
        dialog.requireView().findViewById<android.widget.Button>(R.id.textNegativeButton).performClick()
        settle()
        form.binding.buttonSave.performClick()
        settle()

        val place = server.places.values.single()
        // Name as typed and category id 3 from Cafe.
        assertEquals(listOf<Any>("Kopi Pagi", 3), listOf(place.name, place.categoryId))
        // A single-choice option saves one id rather than a list, unlike the checkbox option in
        // MultipleOptionsTest.
        assertEquals("""[{"attribute_key":"price","option_value":2}]""", server.placesRoutes.checkedOptions.getValue(place.id).toString())
    }
}

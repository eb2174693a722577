/*
 * Seeds two top-level categories plus two children of Food, opens the new place form with a draft,
 * and opens the category chooser from it. Tapping Food must replace the list with its children and
 * keep the chooser open. Tapping Bakery must finish the chooser, and its result, passed back to
 * the form with receiveResult, must set the form's label.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.categroy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.model.NewPoiData
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** A category with sub-categories opens their list; the sub-category tapped there is the new place's category. */
@RunWith(RobolectricTestRunner::class)
class SubCategoryTest {

    private val server = ApiServer()

    @After
    fun stop() = server.stop()

    @Test
    fun aMainCategoryOpensItsSubCategories() {
        startSignedIn(server, MqttService::class.java)
        server.placesRoutes.addCategory(1, "Food")
        server.placesRoutes.addCategory(3, "Cafe", parentId = 1)
        server.placesRoutes.addCategory(4, "Bakery", parentId = 1)
        server.placesRoutes.addCategory(5, "Park")
        val draft = NewPoiData(null, null, -6.2, 106.8, "Jalan Sudirman 1", null)
        val form = Robolectric.buildActivity(NewPoiActivity::class.java, Intent().putExtra("key_new_poi_data", draft)).setup().get()
        settle()
        form.findViewById<android.view.View>(R.id.layoutCategory).performClick()
        settle()
        val asked = shadowOf(form).nextStartedActivityForResult
        val chooser = Robolectric.buildActivity(SelectPoiCategoryActivity::class.java, asked.intent).setup().get()
        settle()
        // Reads the chooser's laid-out rows afresh on each call, so it reflects the list after
        // each tap.
        fun shown() = chooser.findViewById<RecyclerView>(R.id.recyclerPoiCategory).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        // At first only the parentless categories are shown, in the order they were added. Each
        // row must hold exactly one text, which single enforces.
        assertEquals(listOf("Food", "Park"), shown().map { texts(it).single() })

        shown()[0].performClick()
        // Advances the main looper's clock by 600 ms so that work posted with a delay up to that
        // length runs before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        settle()
        assertEquals(false, chooser.isFinishing)
        assertEquals(listOf("Cafe", "Bakery"), shown().map { texts(it).single() })
        shown()[1].performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(chooser.isFinishing)
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        settle()
        assertEquals("Bakery", form.binding.labelText.text.toString())
    }
}

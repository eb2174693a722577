/*
 * Checks that a post's place link leads to the place page and then to its details screen. The
 * @Before method seeds the server with a two-level category tree, a place carrying price and
 * opening-hours values, and three posts, two of which reference that place. The test then walks
 * from the post detail to the place page to the info screen. Each screen is built from the intent
 * the previous activity's shadow reports as started, so every hop follows the intent the app
 * itself produced.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.info

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.feed.ui.LifestylePostViewHolder
import com.google.gson.Gson
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import id.co.velrotro.app.page.main.lifestyle.poi.info.detail.PoiInfoDetailActivity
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
import server.LifestyleRoutes
import server.chat
import server.lifestyle
import server.placesRoutes
import start.settle
import start.startSignedIn
import start.texts

/** A post's place opens the place's page (its posts) and, from there, its details (category, price, opening hours). */
@RunWith(RobolectricTestRunner::class)
class PlacePageTest {

    private val server = ApiServer()

    @Before
    fun signIn() {
        startSignedIn(server, MqttService::class.java)
        // Each of the three price options has a level equal to its option_id, so "fair" is option
        // 2 at level 2, the value the place stores below.
        val price = mapOf("attribute_key" to "price", "name" to "Price", "type" to "price", "editor_style" to "popup", "is_required" to false,
            "max_length" to null, "option_values" to listOf(1 to "cheap", 2 to "fair", 3 to "dear").map { (id, v) -> mapOf("option_id" to id, "value" to v, "level" to id) })
        // Opening hours have no option values; the hours themselves come from the weekday list
        // given to addPlace.
        val hours = mapOf("attribute_key" to "hours", "name" to "Opening hours", "type" to "opening_hours", "editor_style" to "popup",
            "is_required" to false, "max_length" to null, "option_values" to emptyList<Any>())
        server.placesRoutes.addCategory(1, "Food")
        // Cafe (3) sits under Food (1) and carries both optionals; the info screen's "Cafe",
        // "Price" and "Opening hours" rows all depend on the place and post using category 3.
        server.placesRoutes.addCategory(3, "Cafe", parentId = 1, optionals = listOf(price, hours))
        // Weekday 1 lists 13:00–17:00 before 08:00–12:00; the final containsAll checks that both
        // ranges appear, not their order.
        val place = server.placesRoutes.addPlace("Kopi Pagi", "Jalan Sudirman 1", -6.2, 106.8, 3, mapOf("price" to 2,
            "hours" to listOf(mapOf("weekday" to 1, "opening_hours" to listOf(listOf("13:00", "17:00"), listOf("08:00", "12:00"))))))
        // The post's poi JSON reuses the fields addPlace returned, so the id the post links to is
        // the id the places routes serve.
        val poi = Gson().toJsonTree(mapOf("id" to place.id, "name" to place.name, "address" to place.address, "lat" to place.lat,
            "lng" to place.lng, "poi_category_id" to 3)).asJsonObject
        // Posts 7 and 8 point at the place and post 9 has none, which is why the place's grid must
        // count exactly 2.
        listOf(7 to poi, 8 to poi, 9 to null).forEach { (id, at) ->
            server.chat.files["post/$id.png"] = byteArrayOf(1)
            server.lifestyle.addPost(id, 2, "Anna", "Coffee $id", poi = at, media = listOf(LifestyleRoutes.Media(0, "post/$id.png")))
        }
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aPostsPlaceShowsItsPostsAndDetails() {
        // Opens the detail of post 7, one of the two posts linked to the place.
        val detail = Robolectric.buildActivity(LifeStylePostDetailActivity::class.java, Intent().putExtra("key_post_id", 7)).setup().get()
        settle()
        (detail.binding.recyclerPostDetail.findViewHolderForAdapterPosition(0) as LifestylePostViewHolder)
            .itemView.findViewById<android.view.View>(R.id.textLocationTitle).performClick()
        settle()
        // The location tap started the place page; building it from nextStartedActivity uses
        // exactly the intent the detail screen issued.
        val page = Robolectric.buildActivity(PoiInfoActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        settle(30)
        assertEquals("Kopi Pagi", page.findViewById<android.widget.TextView>(R.id.textTitle).text.toString())
        val grid = page.findViewById<RecyclerView>(R.id.recyclerViewLifeStylePost)
        // 2 = posts 7 and 8; post 9 has no poi and must not appear.
        assertEquals(2, grid.adapter!!.itemCount)

        page.findViewById<android.view.View>(R.id.textViewInfo).performClick()
        settle()
        // Same hand-off again: the info tap on the place page started the details screen.
        val info = Robolectric.buildActivity(PoiInfoDetailActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        settle()
        val shown = texts(info.findViewById(R.id.recyclerView))
        // On failure the message prints every text found, so a missing address, category, option
        // name or range shows up in the output.
        assertTrue(shown.toString(), shown.containsAll(listOf("Jalan Sudirman 1", "Cafe", "Price", "Opening hours", "08:00-12:00", "13:00-17:00")))
    }
}

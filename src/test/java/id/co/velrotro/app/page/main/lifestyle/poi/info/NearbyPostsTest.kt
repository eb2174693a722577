/*
 * Seeds three posts by user 2 at three places: one at the page's place, one about 157 m away and
 * one far off. It then opens that place's page and selects its second tab. The tab's grid must
 * hold only the two close posts. Tapping one must open LifestylePoiNearbyListDialogFragment inside
 * the PoiNearby LifestyleFragment, holding the same two posts.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.info

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import id.co.velrotro.app.R
import org.eclipse.paho.android.service.MqttService
import app.lifestyle2.LifestyleFragment
import explore.ExploreItem
import org.junit.After
import poi.info.support.LifestylePoiNearbyListDialogFragment
import start.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ApiServer
import server.LifestyleRoutes
import server.chat
import server.lifestyle
import server.placesRoutes
import start.settle
import start.startSignedIn

/** A place page's Nearby tab shows the posts at places close by (not those far away), asked from GET /v3/posts/nearby; a post opens their full list. */
@RunWith(RobolectricTestRunner::class)
class NearbyPostsTest {

    private val server = ApiServer()

    @After
    fun stop() = server.stop()

    /**
     * Collects every RecyclerView with id recyclerViewLifeStylePost, depth-first in child order;
     * it does not look inside a grid that already matches.
     */
    private fun grids(view: View): List<RecyclerView> = when {
        view is RecyclerView && view.id == R.id.recyclerViewLifeStylePost -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { grids(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theNearbyTabShowsPostsAtPlacesCloseBy() {
        startSignedIn(server, MqttService::class.java)
        server.placesRoutes.addCategory(1, "Food")
        val here = server.placesRoutes.addPlace("Kopi Pagi", "Jalan Sudirman 1", -6.2, 106.8, 1)
        // 0.001° of latitude is about 111 m, and 0.001° of longitude at 6.2° south about 110 m, so
        // near lies roughly 157 m from here. far differs by 2.5° and 8.4°, close to 970 km.
        val near = server.placesRoutes.addPlace("Roti Bakar", "Jalan Sudirman 5", -6.201, 106.801, 1)
        val far = server.placesRoutes.addPlace("Pantai", "Bali", -8.7, 115.2, 1)
        listOf(7 to here, 8 to near, 9 to far).forEach { (id, at) ->
            val poi = Gson().toJsonTree(mapOf("id" to at.id, "name" to at.name, "address" to at.address, "lat" to at.lat, "lng" to at.lng,
                "poi_category_id" to 1)).asJsonObject
            server.chat.files["post/$id.png"] = byteArrayOf(1)
            server.lifestyle.addPost(id, 2, "Anna", "Post $id", poi = poi, media = listOf(LifestyleRoutes.Media(0, "post/$id.png")))
        }
        // The feed asks for posts created before the moment it opens.
        Thread.sleep(1100)
        val page = Robolectric.buildActivity(PoiInfoActivity::class.java, Intent().putExtra("poi_id", here.id)).setup().get()
        settle(30)
        page.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select()
        settle(30)
        // last relies on the Nearby tab's grid coming after every other post grid in the window's
        // view tree.
        val nearby = grids(page.window.decorView).last()
        assertEquals(2, nearby.adapter!!.itemCount)

        // A post tapped opens the full list of the posts near the place.
        nearby.getChildAt(0).performClick()
        settle(30)
        val tab = page.supportFragmentManager.fragments.filterIsInstance<LifestyleFragment>().single { it.lifestylePage is ExploreItem.PoiNearby }
        val list = tab.childFragmentManager.fragments.filterIsInstance<LifestylePoiNearbyListDialogFragment>().single()
        val full = grids(list.requireView()).single()
        assertEquals(2, full.adapter!!.itemCount)
    }
}

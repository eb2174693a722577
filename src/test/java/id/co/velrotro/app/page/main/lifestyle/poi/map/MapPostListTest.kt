/*
 * Checks the post list on the places map. Three posts sit at two places, and only the two at the
 * place next to the living circle's centre are listed. A first tap on a post raises the sheet, a
 * second opens the full-list dialog, and that dialog's toolbar info action starts the guide. The
 * grids and fragments helpers search the view tree and nested fragment managers, because the list
 * and the dialog are found by id and type rather than held by reference.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.map

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.poi.PoiMapListDialogFragment
import com.google.gson.Gson
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.main.lifestyle.poi.map.info.PoiMapInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
import start.releaseAppDatabase
import start.settle
import start.startSignedIn
import start.texts

/** The map's post list: the posts at places near the area's centre, a post opens the full list, whose menu opens the map guide. */
@RunWith(RobolectricTestRunner::class)
class MapPostListTest {

    private val server = ApiServer()

    @After
    fun stop() {
        // The server is stopped, then the app database is released, after every test.
        server.stop()
        releaseAppDatabase()
    }

    /**
     * Depth-first search returning every RecyclerView with the post-grid id; a matching grid is
     * returned without searching inside it.
     */
    private fun grids(view: View): List<RecyclerView> = when {
        view is RecyclerView && view.id == R.id.recyclerViewLifeStylePost -> listOf(view)
        // Children are visited in index order, so first() at the call site is the earliest match
        // in layout order; views that are not groups end the branch with an empty list.
        view is ViewGroup -> (0 until view.childCount).flatMap { grids(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order flattening: each fragment, then everything under its child manager, so a dialog
     * shown from a nested fragment is still found.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun theAreasPostsAreListedAndTheListOpensTheGuide() {
        startSignedIn(server)
        server.placesRoutes.addCategory(1, "Food")
        // Living circle 5 is centred at (-6.18, 106.83) and offers category 1.
        server.placesRoutes.addLivingCircle(5, "Central Jakarta", -6.18, 106.83, listOf(1))
        // "near" is 0.001° from the centre in each axis; "far" is in Bali, several degrees away.
        val near = server.placesRoutes.addPlace("Kopi Pagi", "Jalan Sudirman 1", -6.181, 106.831, 1)
        val far = server.placesRoutes.addPlace("Pantai Kuta", "Bali", -8.7, 115.2, 1)
        // Posts 7 and 8 go to the near place and post 9 to the far one, so the map's list should
        // hold 2.
        listOf(7 to near, 8 to near, 9 to far).forEach { (id, at) ->
            val poi = Gson().toJsonTree(mapOf("id" to at.id, "name" to at.name, "address" to at.address, "lat" to at.lat, "lng" to at.lng,
                "poi_category_id" to 1)).asJsonObject
            server.chat.files["post/$id.png"] = byteArrayOf(1)
            server.lifestyle.addPost(id, 2, "Anna", "Post $id", poi = poi, media = listOf(LifestyleRoutes.Media(0, "post/$id.png")))
        }
        // The feed asks for posts created before the moment it opens.
        Thread.sleep(1100)
        // Opens the main screen on tab index 1, where the pin that opens the map lives.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 1)).setup().get()
        settle(30)
        main.findViewById<View>(R.id.viewPin).performClick()
        settle()
        // The pin tap started the map activity; it is built from that intent.
        val map = Robolectric.buildActivity(PoiMapActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle(30)
        // The first post grid anywhere in the window, found via grids.
        val list = grids(map.window.decorView).first()
        // Only posts 7 and 8 are at the place near the centre.
        assertEquals(2, list.adapter!!.itemCount)

        // The first tap raises the list over the map, the next opens the post in the full list.
        list.getChildAt(0).findViewById<View>(R.id.imagePhoto).performClick()
        // The sheet slides up frame by frame.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        settle()
        // Checks the view model's sheet state value after the first tap, before the second tap is
        // sent to the same row.
        assertEquals(3, map.mainViewModel.bottomSheetState)
        list.getChildAt(0).findViewById<View>(R.id.imagePhoto).performClick()
        settle(30)
        // single() fails if the dialog is missing or shown twice in the fragment tree.
        val full = fragments(map.supportFragmentManager).filterIsInstance<PoiMapListDialogFragment>().single()
        // Fires the info menu item by id without the toolbar menu having to be drawn.
        full.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.info_expand, 0)
        // The menu action started the guide from the map activity.
        val guide = Robolectric.buildActivity(PoiMapInfoActivity::class.java, shadowOf(map).nextStartedActivity).setup().get()
        assertEquals(true, texts(guide.window.decorView).containsAll(listOf("1. Move the map", "2. Pick a category", "3. Open a place")))
    }
}

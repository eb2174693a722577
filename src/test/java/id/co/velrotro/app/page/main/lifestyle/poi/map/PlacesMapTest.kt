/*
 * Checks the places map opened from the lifestyle tab's pin. The header shows the living circle's
 * name and the tabs list its categories. With the map controller replaced by one looking at fixed
 * bounds, "search this area" returns only the places inside those bounds, and the Food tab narrows
 * them to category 1. An emitted search event fills the place card, whose View button starts
 * PoiInfoActivity with the place's id.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.map

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.main.lifestyle.poi.info.PoiInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import server.placesRoutes
import start.mapLookingAt
import start.releaseAppDatabase
import start.settle
import start.startSignedIn
import start.texts

/** The map of places from the lifestyle tab's pin: its area's category tabs, "search this area" per tab, a place's card. */
@RunWith(RobolectricTestRunner::class)
class PlacesMapTest {

    private val server = ApiServer()

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    @Test
    fun searchThisAreaFindsTheTabsPlacesAndAPlaceOpensFromItsCard() {
        startSignedIn(server)
        server.placesRoutes.addCategory(1, "Food")
        server.placesRoutes.addCategory(2, "Park")
        // The circle offers categories 1 and 2, so both Food and Park tabs are expected.
        server.placesRoutes.addLivingCircle(5, "Central Jakarta", -6.18, 106.83, listOf(1, 2))
        // The later bounds span latitude -6.3..-6.1 and longitude 106.7..106.9: Kopi Pagi (-6.19,
        // 106.82) and Taman Suropati (-6.2, 106.83) fall inside, Pantai Kuta (-8.7, 115.2) does
        // not.
        val kopi = server.placesRoutes.addPlace("Kopi Pagi", "Jalan Sudirman 1", -6.19, 106.82, 1)
        server.placesRoutes.addPlace("Taman Suropati", "Menteng", -6.2, 106.83, 2)
        server.placesRoutes.addPlace("Pantai Kuta", "Bali", -8.7, 115.2, 1)

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 1)).setup().get()
        settle(30)
        main.findViewById<View>(R.id.viewPin).performClick()
        settle()
        val map = Robolectric.buildActivity(PoiMapActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle(30)
        assertEquals("Central Jakarta", map.findViewById<TextView>(R.id.textHeader).text.toString())
        val tabs = map.findViewById<RecyclerView>(R.id.recyclerViewCategoryTabs)
        assertEquals(true, texts(tabs).containsAll(listOf("Food", "Park")))

        // The map looks at central Jakarta (Google Maps cannot render here: a stand-in map answers where it looks).
        map.mapController = mapLookingAt(LatLng(-6.3, 106.7), LatLng(-6.1, 106.9), 15f)
        // The search runs against the controller just assigned, so its bounds decide the result.
        map.findViewById<View>(R.id.cardSearch).performClick()
        settle(30)
        // The expected order is the order the two places were added.
        assertEquals(listOf("Kopi Pagi", "Taman Suropati"), map.mainViewModel.poiItems.value!!.map { it.poi.name })
        (0 until tabs.childCount).map { tabs.getChildAt(it).findViewById<TextView>(R.id.label) }.first { it.text == "Food" }.performClick()
        // With the Food tab chosen, only category-1 places inside the bounds remain: Kopi Pagi,
        // since Pantai Kuta is out of bounds.
        settle(30)
        val food = map.mainViewModel.poiItems.value!!
        assertEquals(listOf("Kopi Pagi"), food.map { it.poi.name })

        // A pin tapped on the map: the place's card shows it, and View opens its page.
        map.mainViewModel.searchEvents.tryEmit(food.single())
        // The emitted item stands for a tapped pin; the card is checked below.
        settle(30)
        assertEquals("Kopi Pagi", map.findViewById<TextView>(R.id.textPoiPostTitle).text.toString())
        map.findViewById<View>(R.id.buttonView).performClick()
        // The View button's intent, taken from the map activity's shadow.
        val opened = shadowOf(map).nextStartedActivity
        // Target class and the "poi_id" extra are compared in one list; getIntExtra yields 0 when
        // the extra is absent, which cannot equal kopi's id.
        assertEquals(listOf(PoiInfoActivity::class.java.name, kopi.id), listOf(opened.component?.className, opened.getIntExtra("poi_id", 0)))
    }
}

/*
 * Signs in two users, seeds one place and opens its page as a post's place opens it. The toolbar's
 * navigation action, through MapChooserBottomSheet, must start a view intent for the Google Maps
 * app carrying the place's geo URI. Its share action opens ShareDataActivity, where a searched
 * contact is picked and the place goes out as one POI chat message.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.info

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.signInWith
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import poi.info.support.MapChooserBottomSheet
import server.placesRoutes
import start.ServerBeforeApp
import start.releaseAppDatabase
import start.settle
import start.texts

/** A place's page: its directions open the chosen navigation app at the place, its share sends the place into a friend's chat. */
@RunWith(RobolectricTestRunner::class)
class PlaceDirectionsAndShareTest : ServerBeforeApp() {

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    @Test
    fun directionsOpenTheMapAppAndShareSendsThePlace() {
        signInWith(server, "Sari", "Citra")
        server.placesRoutes.addCategory(1, "Food")
        val place = server.placesRoutes.addPlace("Kopi Pagi", "Jalan Sudirman 1", -6.2, 106.8, 1)
        // As a post's place opens it.
        val page = Robolectric.buildActivity(PoiInfoActivity::class.java, Intent().putExtra("poi_id", place.id)).setup().get()
        settle(30)
        val toolbar = page.findViewById<Toolbar>(R.id.toolbar)

        toolbar.menu.performIdentifierAction(R.id.menu_navigation, 0)
        settle()
        // The bottom sheet is looked up by a tag equal to its class's simple name; the cast throws
        // if no fragment has that tag.
        val chooser = page.supportFragmentManager.findFragmentByTag(MapChooserBottomSheet::class.simpleName) as MapChooserBottomSheet
        chooser.requireView().findViewById<View>(R.id.textGoogleMap).performClick()
        val maps = shadowOf(page).nextStartedActivity
        // The geo URI centres on 0,0 and queries the place's latitude and longitude, with its name
        // in parentheses and the space encoded as %20: -6.2,106.8(Kopi%20Pagi).
        assertEquals(listOf(Intent.ACTION_VIEW, "com.google.android.apps.maps", "geo:0,0?q=-6.2,106.8(Kopi%20Pagi)"),
            listOf(maps.action, maps.`package`, maps.data.toString()))

        toolbar.menu.performIdentifierAction(R.id.menu_share, 0)
        val share = Robolectric.buildActivity(ShareDataActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        settle(30)
        share.findViewById<EditText>(R.id.editSearch).setText("Cit")
        settle(10)
        val targets = share.findViewById<RecyclerView>(R.id.recyclerViewChannel)
        (0 until targets.childCount).map { targets.getChildAt(it) }.first { "Citra" in texts(it) }.performClick()
        share.findViewById<View>(R.id.buttonShare).performClick()
        settle(30)
        // single requires exactly one message sent by user 1. Its metadata, also used as the
        // failure message, must contain the name and both coordinates as text.
        val sent = server.chatMessages.single { it.senderId == 1 }
        assertEquals("POI", sent.type)
        assertEquals(sent.metadata, true, listOf("Kopi Pagi", "106.8", "-6.2").all { it in sent.metadata })
        assertEquals(true, share.isFinishing)
    }
}

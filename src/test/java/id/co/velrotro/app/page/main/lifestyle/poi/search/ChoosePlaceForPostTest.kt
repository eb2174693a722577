/*
 * Checks the place search opened from a new post's location row. openSearch signs in, reseeds the
 * shared server's places, walks from the main screen to the new-post screen and opens
 * SearchPoiActivity from the request that row started. The request and the new-post activity are
 * kept in fields so each test can feed the chosen place back. A PhoneAt handed in grants location
 * permission and supplies the phone's position. Without one, the screen shows its no-permission
 * notice.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.search

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import asset.PermissionGroups
import id.co.velrotro.app.page.fetchaddress.FetchAddressActivity
import id.co.velrotro.app.page.main.lifestyle.poi.categroy.SelectPoiCategoryActivity
import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity
import java.time.Duration
import start.PhoneAt
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.placesRoutes
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession
import start.texts

/** A new post's location row opens the place search: a keyword finds places by name, the places near the phone are listed
 * (again from where it is now by "use current location"), or a new place is made; the one tapped or made becomes the post's place. */
@RunWith(RobolectricTestRunner::class)
class ChoosePlaceForPostTest : ServerBeforeApp() {

    /**
     * Only the database is released per test; the server is shared by all tests in the class.
     */
    @After
    fun stop() = releaseAppDatabase()

    companion object {
        // The shared server is stopped once, after every test in the class has run.
        @AfterClass @JvmStatic fun stopServer() = ServerBeforeApp.server.stop()
    }

    /**
     * Set by openSearch; each test must call openSearch before using add or request.
     */
    private lateinit var add: AddLifeStylePostActivity
    private lateinit var request: org.robolectric.shadows.ShadowActivity.IntentForResult

    /** A new post's location row, tapped: the place search it asks a place from, opened with the phone at [phone]. */
    private fun openSearch(places: List<Triple<String, Double, Double>>, phone: PhoneAt? = null): SearchPoiActivity {
        val app = RuntimeEnvironment.getApplication()
        // Services, stored session and server sign-in ("token", user 1) are set up before the
        // first activity is built.
        bindServices(app)
        storeSession()
        server.signIn("token", 1)
        // Location permission is granted only when a phone is passed; the no-permission test
        // depends on leaving it out.
        if (phone != null) shadowOf(app).grantPermissions(*PermissionGroups.LOCATION)
        // The server is shared, so places from earlier tests are cleared before reseeding.
        server.places.clear()
        server.placesRoutes.addCategory(1, "Food")
        // Every place gets category 1 and the address "Jalan <name>".
        places.forEach { (name, lat, lng) -> server.placesRoutes.addPlace(name, "Jalan $name", lat, lng, 1) }
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 1)).setup().get()
        settle(30)
        main.findViewById<View>(R.id.buttonNewPost).performClick()
        settle()
        add = Robolectric.buildActivity(AddLifeStylePostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()
        add.binding.viewLocationAction.performClick()
        settle()
        request = shadowOf(add).nextStartedActivityForResult
        // Only create() runs first, so the phone can be handed to the screen before it starts and
        // resumes.
        val screen = Robolectric.buildActivity(SearchPoiActivity::class.java, request.intent).create()
        phone?.handTo(screen.get())
        // Completes the lifecycle after the phone has been handed over.
        screen.start().postCreate(null).resume().visible()
        settle(30)
        return screen.get()
    }

    /**
     * Only the rows currently attached to the list.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    @Test
    fun aKeywordFindsPlacesAndTheTappedOneIsThePostsPlace() {
        // Three places at one point, so only the keyword can tell them apart.
        val search = openSearch(listOf("Kopi Pagi", "Kopi Senja", "Toko Buku").map { Triple(it, -6.2, 106.8) })

        // The keyword is lowercase while the names are capitalised; the expected result means
        // matching ignores case.
        search.findViewById<TextView>(R.id.editKeyword).text = "kopi"
        Thread.sleep(400)
        settle(30)
        val list = search.findViewById<RecyclerView>(R.id.recyclerViewSearchPoi)
        val shown = texts(list)
        // On failure the message prints every text shown; both Kopi places must appear and Toko
        // Buku must not.
        assertEquals(shown.toString(), true, shown.containsAll(listOf("Kopi Pagi", "Kopi Senja")) && "Toko Buku" !in shown)

        val row = rows(list).first { texts(it).contains("Kopi Senja") }
        row.performClick()
        settle()
        val result = shadowOf(search)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Hands the search's result to the new-post screen through the request it was opened with.
        shadowOf(add).receiveResult(request.intent, result.resultCode, result.resultIntent)
        settle()
        assertEquals("Kopi Senja", add.binding.textLocationTitle.text.toString())
    }

    @Test
    fun theNearbyPlacesFollowThePhonesCurrentLocation() {
        val phone = PhoneAt(-6.2, 106.8)
        // From the phone at (-6.2, 106.8): Kopi Pagi is 0, Roti Bakar 0.05 and Toko Buku 0.1
        // degrees off in each axis, hence the nearest-first order below.
        val search = openSearch(listOf(Triple("Toko Buku", -6.3, 106.9), Triple("Kopi Pagi", -6.2, 106.8), Triple("Roti Bakar", -6.25, 106.85)), phone)
        val list = search.findViewById<RecyclerView>(R.id.recyclerViewSearchPoi)
        // Only place names are kept, so other rows such as the current-location row do not affect
        // the order.
        val places = { texts(list).filter { it in setOf("Kopi Pagi", "Roti Bakar", "Toko Buku") } }
        assertEquals(listOf("Kopi Pagi", "Roti Bakar", "Toko Buku"), places())

        // The phone has moved: "use current location" lists the places around where it is now.
        phone.latitude = -6.31
        phone.longitude = 106.91
        // The first row is "use current location"; from (-6.31, 106.91), Toko Buku is 0.01, Roti
        // Bakar 0.06 and Kopi Pagi 0.11 off, which reverses the order.
        rows(list).first().performClick()
        settle(30)
        assertEquals(listOf("Toko Buku", "Roti Bakar", "Kopi Pagi"), places())
    }

    @Test
    fun aNewPlaceCreatedFromTheSearchIsThePostsPlace() {
        // No places, but a phone, so location permission is granted.
        val search = openSearch(emptyList(), PhoneAt(-6.2, 106.8))
        // Cafe is added after the search opens, so it is available to the category chooser later.
        server.placesRoutes.addCategory(3, "Cafe")
        val list = search.findViewById<RecyclerView>(R.id.recyclerViewSearchPoi)
        // The one row holding viewLocatingBackground is taken as the new-place entry; single()
        // fails if there are none or several.
        rows(list).single { it.findViewById<View>(R.id.viewLocatingBackground) != null }.performClick()
        settle()
        val mapAsked = shadowOf(search).nextStartedActivityForResult
        // The map screen opens on its default centre (Google Maps cannot render here); Choose opens the new place's form there.
        val map = Robolectric.buildActivity(FetchAddressActivity::class.java, mapAsked.intent).setup().get()
        settle()
        // Choose starts the new place's form for a result from the map screen.
        map.findViewById<View>(R.id.buttonChoose).performClick()
        settle()
        val formAsked = shadowOf(map).nextStartedActivityForResult
        val form = Robolectric.buildActivity(NewPoiActivity::class.java, formAsked.intent).setup().get()
        settle()
        form.binding.secondInput.setText("Kopi Monas")
        form.findViewById<View>(R.id.layoutCategory).performClick()
        settle()
        val categoryAsked = shadowOf(form).nextStartedActivityForResult
        val chooser = Robolectric.buildActivity(SelectPoiCategoryActivity::class.java, categoryAsked.intent).setup().get()
        settle()
        // The chooser lists Food and Cafe; Cafe is picked by its text.
        rows(chooser.findViewById(R.id.recyclerPoiCategory)).first { "Cafe" in texts(it) }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        shadowOf(form).receiveResult(categoryAsked.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        settle()
        form.binding.buttonSave.performClick()
        settle()

        val place = server.places.values.single()
        // The address comes from the map screen's default centre, and category 3 from the chooser.
        assertEquals(listOf<Any>("Kopi Monas", "Monumen Nasional", 3), listOf(place.name, place.address, place.categoryId))
        // Results travel back innermost first: form to map, map to search, search to new post,
        // each passing the real result code and intent.
        shadowOf(map).receiveResult(formAsked.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        shadowOf(search).receiveResult(mapAsked.intent, shadowOf(map).resultCode, shadowOf(map).resultIntent)
        shadowOf(add).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        settle()
        // The new post shows the place created along that chain.
        assertEquals("Kopi Monas", add.binding.textLocationTitle.text.toString())
    }

    @Test
    fun withoutLocationPermissionTheSearchShowsTheNoPermissionNoticeInsteadOfLoading() {
        val search = openSearch(listOf(Triple("Kopi Pagi", -6.2, 106.8)))
        // No phone was passed, so permission was never granted; the notice is visible and the
        // loading view INVISIBLE rather than GONE.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE),
            listOf(search.findViewById<View>(R.id.layoutNoPermission).visibility, search.findViewById<View>(R.id.layoutLoading).visibility))
    }
}

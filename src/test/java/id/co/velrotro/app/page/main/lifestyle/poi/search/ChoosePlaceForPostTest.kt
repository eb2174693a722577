package id.co.velrotro.app.page.main.lifestyle.poi.search

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import org.junit.After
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

/** A new post's location row opens the place search; a keyword finds places by name and the one tapped becomes the post's place. */
@RunWith(RobolectricTestRunner::class)
class ChoosePlaceForPostTest : ServerBeforeApp() {

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    @Test
    fun aKeywordFindsPlacesAndTheTappedOneIsThePostsPlace() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app)
        storeSession()
        server.signIn("token", 1)
        server.placesRoutes.addCategory(1, "Food")
        listOf("Kopi Pagi" to "Jalan Sudirman 1", "Kopi Senja" to "Jalan Thamrin 2", "Toko Buku" to "Jalan Braga 3")
            .forEach { (name, address) -> server.placesRoutes.addPlace(name, address, -6.2, 106.8, 1) }
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 1)).setup().get()
        settle(30)
        main.findViewById<android.view.View>(R.id.buttonNewPost).performClick()
        settle()
        val add = Robolectric.buildActivity(AddLifeStylePostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()
        add.binding.viewLocationAction.performClick()
        settle()
        val request = shadowOf(add).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchPoiActivity::class.java, request.intent).setup().get()
        settle()

        search.findViewById<TextView>(R.id.editKeyword).text = "kopi"
        Thread.sleep(400)
        settle(30)
        val list = search.findViewById<RecyclerView>(R.id.recyclerViewSearchPoi)
        val shown = texts(list)
        assertEquals(shown.toString(), true, shown.containsAll(listOf("Kopi Pagi", "Kopi Senja")) && "Toko Buku" !in shown)

        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Kopi Senja") }
        row.performClick()
        settle()
        val result = shadowOf(search)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(add).receiveResult(request.intent, result.resultCode, result.resultIntent)
        settle()
        assertEquals("Kopi Senja", add.binding.textLocationTitle.text.toString())
    }
}

/*
 * Follows the bell on the main screen to the announcement list and into one article. Two push
 * tasks are seeded, services bound, the session stored and the server signed in before
 * MainActivity is built. Each later screen is built by hand from the intent the previous one
 * started, with settle steps between clicks so server replies arrive.
 */
package id.co.velrotro.app.page.announce.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.announce.detail.AnnounceNotificationDetailActivity
import id.co.velrotro.app.page.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.pushes
import start.ServerBeforeApp
import start.bindServices
import start.settle
import start.storeSession
import start.texts

@RunWith(RobolectricTestRunner::class)
class AnnounceNotificationListActivityTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun theBellListsTheAnnouncementsAndOneOpensItsArticle() {
        // Done a minute before the other task is added; the list is expected to show it second.
        server.pushes.addPushTask(31, 1, "Maintenance tonight", "The service pauses from 01:00 to 02:00.", doneAt = System.currentTimeMillis() - 60_000)
        server.pushes.addPushTask(32, 1, "New stickers", "Twelve new packs in the store.")
        bindServices(RuntimeEnvironment.getApplication())
        storeSession()
        server.signIn("token", 1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(5)
        main.selectTab(4)
        settle(5)
        main.findViewById<View>(R.id.imageNotification).performClick()
        settle(2)
        val list = Robolectric.buildActivity(AnnounceNotificationListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle(20)
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Only the rows the RecyclerView has laid out as children are read.
        val shown = (0 until rows.childCount).map { texts(rows.getChildAt(it)) }
        // Each row is reduced to the first of its texts that is one of the two titles; the full
        // row texts serve as the failure message.
        assertEquals(shown.toString(), listOf("New stickers", "Maintenance tonight"), shown.map { row -> row.first { it in listOf("New stickers", "Maintenance tonight") } })
        // The older one opens its article.
        rows.getChildAt(1).performClick()
        settle(5)
        val detail = Robolectric.buildActivity(AnnounceNotificationDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        settle(10)
        assertTrue(texts(detail.window.decorView).toString(), texts(detail.window.decorView).any { "Maintenance tonight" in it })
    }
}

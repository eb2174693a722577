package id.co.velrotro.app.page.main.lifestyle.notification

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.settleUntil
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import server.lifestyle
import start.releaseAppDatabase
import start.settle
import start.startSignedIn
import start.texts

/** Another user's like and comment on the user's post come over the broker and list under the lifestyle tab's bell. */
@RunWith(RobolectricTestRunner::class)
class LifeStyleNotificationTest {

    private val server = ApiServer()

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    @Test
    fun aLikeAndACommentPushedToTheAuthorListAndOpenThePost() {
        startSignedIn(server)
        server.lifestyle.addPost(5, 1, "Me", "My new cafe")
        server.lifestyle.addUser(2, "Anna")
        server.lifestyle.addUser(3, "Bob")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 1)).setup().get()
        settle(30)
        settleUntil(60) { "1" in server.broker.connected }
        assertTrue("connected: ${server.broker.connected}", "1" in server.broker.connected)

        server.lifestyle.like(5, 2)
        server.lifestyle.comment(5, 3, "Congratulations!")
        server.lifestyle.like(5, 1) // one's own like is no news
        settle(30)

        main.findViewById<android.view.View>(R.id.viewLifeStyleNotification).performClick()
        val opened = shadowOf(main).nextStartedActivity
        val screen = Robolectric.buildActivity(LifeStylePostNotificationActivity::class.java, opened).setup().get()
        settle()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerNotification)
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        assertEquals(rows.toString(), 2, rows.size)
        assertTrue(rows.toString(), rows.any { it.containsAll(listOf("Anna", screen.getString(R.string.SysMsg_PN_Liked))) })
        assertTrue(rows.toString(), rows.any { it.containsAll(listOf("Bob", screen.getString(R.string.SysMsg_PN_Commented))) })

        list.getChildAt(0).performClick()
        settle()
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(LifeStylePostDetailActivity::class.java.name, detail.component?.className)
        assertEquals(5, detail.getIntExtra("key_post_id", -1))
    }
}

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
import start.scrollThrough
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

    /** The user's post is on the lifestyle tab and the app is on the broker; [news] happens to it; the bell opens the list. */
    private fun bellOpenedAfter(news: () -> Unit): LifeStylePostNotificationActivity {
        startSignedIn(server)
        server.lifestyle.addPost(5, 1, "Me", "My new cafe")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 1)).setup().get()
        settle(30)
        settleUntil(60) { "1" in server.broker.connected }
        assertTrue("connected: ${server.broker.connected}", "1" in server.broker.connected)

        news()
        settle(30)

        main.findViewById<android.view.View>(R.id.viewLifeStyleNotification).performClick()
        val opened = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(LifeStylePostNotificationActivity::class.java, opened).setup().get().also { settle() }
    }

    @Test
    fun aLikeAndACommentPushedToTheAuthorListAndOpenThePost() {
        val screen = bellOpenedAfter {
            server.lifestyle.addUser(2, "Anna")
            server.lifestyle.addUser(3, "Bob")
            server.lifestyle.like(5, 2)
            server.lifestyle.comment(5, 3, "Congratulations!")
            server.lifestyle.like(5, 1) // one's own like is no news
        }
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

    /** Fifteen likes fill more than the screen: a second scroll down and back up leaves one click subscription per row. */
    @Test
    fun aLongListScrolledAgainAddsNoClickSubscriptions() {
        val screen = bellOpenedAfter { (10 until 25).forEach { server.lifestyle.addUser(it, "Fan $it"); server.lifestyle.like(5, it) } }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerNotification)
        scrollThrough(list)
        val subscriptions = screen.adapter.compositeDisposable.size()
        scrollThrough(list)
        assertEquals(subscriptions, screen.adapter.compositeDisposable.size())
    }
}

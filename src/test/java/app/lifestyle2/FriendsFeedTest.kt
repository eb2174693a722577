/*
 * Checks that the Friends feed lists friends' posts only and that a like reaches the server and
 * the row. Posts by Anna, Bob and Carl are seeded, and only Anna and Bob are befriended with user
 * 1. After selecting tab 0, the list's texts must include Anna's and Bob's content and exclude
 * Carl. Tapping the like icon on Bob's row must add user 1's like on the server and show a count
 * of 1.
 */
package app.lifestyle2

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ApiServer
import server.lifestyle
import server.social
import start.releaseAppDatabase
import start.settle
import start.startSignedIn
import start.texts

/** The lifestyle tab's Friends feed: the server's posts are listed, and a like reaches the server. */
@RunWith(RobolectricTestRunner::class)
class FriendsFeedTest {

    private val server = ApiServer()

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    @Test
    fun friendsTabListsThePostsAndALikeIsKept() {
        startSignedIn(server)
        server.lifestyle.addPost(7, 2, "Anna", "Sunset at the beach #holiday")
        server.lifestyle.addPost(8, 3, "Bob", "New bike")
        // Carl, user 4, is never befriended, so his post must not appear.
        server.lifestyle.addPost(9, 4, "Carl", "Not a friend's post")
        server.social.befriend(1, 2)
        server.social.befriend(1, 3)

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 1)).setup().get()
        settle(30)
        val tabs = main.findViewById<TabLayout>(R.id.tab)
        tabs.getTabAt(0)!!.select()
        settle(30)

        val list = main.findViewById<RecyclerView>(R.id.recyclerViewLifeStylePost)
        val shown = texts(list)
        // The shown texts are the failure message, so a mismatch shows what the list held.
        assertTrue(shown.toString(), shown.containsAll(listOf("Anna", "Bob", "New bike")) && "Carl" !in shown)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "New bike" in texts(it) }
        row.findViewById<android.view.View>(R.id.imageLike).performClick()
        settle()

        // Exactly one like, by user 1, must be stored on post 8.
        assertEquals(listOf(1), server.lifestyle.posts.getValue(8).likes.map { it.userId })
        // Non-digits are stripped from the like label, so any wording around the count still reads
        // 1.
        assertEquals("1", row.findViewById<TextView>(R.id.textViewLikes).text.toString().filter { it.isDigit() })
    }
}

/*
 * Shares a post from the Friends feed to two targets at once: a group picked from the list and a
 * friend found by searching. The server holds a signed-in user, a group Team with members 1, 3 and
 * 4, and post 7. The test taps share on the post's row, replays the intent into the share screen,
 * selects both targets and presses share. It checks that user 1 sent one POST message to each
 * channel, each carrying the post id, and that the share screen finishes.
 */
package app.lifestyle2

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.signInWith
import id.co.velrotro.app.page.group.storeGroup
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.lifestyle
import server.social
import start.ServerBeforeApp
import start.releaseAppDatabase
import start.settle
import start.texts

/** A friend's post shared from the feed into a group and a friend's chat, through the share screen. */
@RunWith(RobolectricTestRunner::class)
class SharePostTest : ServerBeforeApp() {

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    @Test
    fun aPostSharedToAGroupAndAFriendReachesBothChats() {
        signInWith(server, "Sari", "Budi", "Citra")
        // storeGroup returns the group's channel id, which the assertions compare against.
        val team = storeGroup(server, "Team", listOf(1, 3, 4), listOf(1))
        server.lifestyle.addPost(7, 2, "Sari", "Our new cafe is open")

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 1)).setup().get()
        settle(30)
        main.findViewById<TabLayout>(R.id.tab).getTabAt(0)!!.select()
        settle(30)
        val feed = main.findViewById<RecyclerView>(R.id.recyclerViewLifeStylePost)
        val row = (0 until feed.childCount).map { feed.getChildAt(it) }.first { "Our new cafe is open" in texts(it) }
        row.findViewById<View>(R.id.imageShare).performClick()
        settle()
        val share = Robolectric.buildActivity(ShareDataActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle(30)
        val targets = share.findViewById<RecyclerView>(R.id.recyclerViewChannel)
        // The group from the list, then a friend found by name.
        (0 until targets.childCount).map { targets.getChildAt(it) }.first { "Team" in texts(it) }.performClick()
        // Typing Cit filters the target list before the Citra row is looked up.
        share.findViewById<android.widget.EditText>(R.id.editSearch).setText("Cit")
        settle(10)
        (0 until targets.childCount).map { targets.getChildAt(it) }.first { "Citra" in texts(it) }.performClick()
        share.findViewById<View>(R.id.buttonShare).performClick()
        settle(30)

        val sent = server.chatMessages.filter { it.senderId == 1 }
        // Citra's chat is the one DISTINCT channel whose members are exactly users 1 and 4;
        // single() fails if there are none or several.
        val citra = server.social.channels.values.single { it.type == "DISTINCT" && it.members.toSet() == setOf(1, 4) }.id
        // Compared as a set, so the order the two messages were sent in does not matter.
        assertEquals(setOf(team, citra), sent.map { it.channelId }.toSet())
        assertEquals(listOf("POST", "POST"), sent.map { it.type })
        assertEquals(true, sent.all { "\"post_id\":7" in it.metadata })
        // The share screen finishes itself after sending.
        assertEquals(true, share.isFinishing)
    }
}

/*
 * Shares a post from its detail screen into a group chat. A signed-in user and a group named Team
 * are stored, and post 7 is added. The test then taps the share icon on the detail's post row,
 * replays the started intent into the share screen, picks Team and presses share. It waits until
 * the server has a message from user 1, then checks that message's channel, type and metadata.
 */
package app.lifestyle.detail

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed.ui.LifestylePostViewHolder
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.settleUntil
import id.co.velrotro.app.page.group.signInWith
import id.co.velrotro.app.page.group.storeGroup
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.lifestyle
import start.ServerBeforeApp
import start.releaseAppDatabase
import start.settle
import start.texts

/** A post shared from its detail screen into a group: the group's chat gets it as a POST message. */
@RunWith(RobolectricTestRunner::class)
class ShareFromDetailTest : ServerBeforeApp() {

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    @Test
    fun aPostSharedFromItsDetailReachesTheGroup() {
        signInWith(server, "Sari", "Budi")
        // storeGroup returns the group's channel id, which is the channel the shared message is
        // expected in.
        val team = storeGroup(server, "Team", listOf(1, 3), listOf(1))
        server.lifestyle.addPost(7, 2, "Sari", "Our new cafe is open")

        val detail = Robolectric.buildActivity(LifeStylePostDetailActivity::class.java, Intent().putExtra("key_post_id", 7)).setup().get()
        settle()
        val row = detail.binding.recyclerPostDetail.findViewHolderForAdapterPosition(0) as LifestylePostViewHolder
        row.itemView.findViewById<View>(R.id.imageShare).performClick()
        settle()
        val share = Robolectric.buildActivity(ShareDataActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        settle(30)
        val targets = share.findViewById<RecyclerView>(R.id.recyclerViewChannel)
        (0 until targets.childCount).map { targets.getChildAt(it) }.first { "Team" in texts(it) }.performClick()
        share.findViewById<View>(R.id.buttonShare).performClick()
        // Waits on the server's messages rather than for a set time, so the checks below run only
        // once user 1 has sent something.
        settleUntil { server.chatMessages.any { it.senderId == 1 } }

        val sent = server.chatMessages.filter { it.senderId == 1 }
        // Exactly one message from user 1 is expected, of type POST in Team's channel; a second
        // copy fails here and at single() below.
        assertEquals(listOf(team to "POST"), sent.map { it.channelId to it.type })
        // Metadata is matched as raw JSON text, so a change in the key's name, quoting or spacing
        // breaks this check.
        assertEquals(true, "\"post_id\":7" in sent.single().metadata)
    }
}

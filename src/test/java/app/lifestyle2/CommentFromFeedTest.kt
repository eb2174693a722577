/*
 * Follows the feed's comment button into the post detail and through sending a comment. The server
 * holds user 1's session, Anna's post 8 and a friendship between users 1 and 2. The test selects
 * feed tab 0, finds Anna's row, taps its comment icon and checks the intent the main screen
 * started. It replays that intent into the detail screen, types and sends a comment, and waits for
 * the server to record it.
 */
package app.lifestyle2

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.settleUntil
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.lifestyle
import server.social
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession
import start.texts

/** A friend's post opened from the feed's comment button: its detail screen with the comment box, whose comment the server keeps. */
@RunWith(RobolectricTestRunner::class)
class CommentFromFeedTest : ServerBeforeApp() {

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    @Test
    fun theCommentButtonOpensThePostToComment() {
        bindServices(RuntimeEnvironment.getApplication())
        storeSession()
        server.signIn("token", 1)
        server.lifestyle.addPost(8, 2, "Anna", "Morning run")
        server.social.befriend(1, 2)

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 1)).setup().get()
        settle(30)
        // Tab 0 is selected explicitly before the list is read, as in the other feed tests here.
        main.findViewById<TabLayout>(R.id.tab).getTabAt(0)!!.select()
        settle(30)
        val list = main.findViewById<RecyclerView>(R.id.recyclerViewLifeStylePost)
        // If Anna's row is missing, the error lists every text in the list.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Anna" in texts(it) } ?: error("ROWS " + texts(list))
        row.findViewById<View>(R.id.imageComment).performClick()
        settle()
        val opened = shadowOf(main).nextStartedActivity
        // The started intent must name post 8 with key_from_comment true; the defaults 0 and false
        // make a missing extra fail the check.
        assertEquals(listOf(8, true), listOf(opened.getIntExtra("key_post_id", 0), opened.getBooleanExtra("key_from_comment", false)))
        // Replaying the recorded intent builds the detail screen with the same key_from_comment
        // flag the feed set.
        val detail = Robolectric.buildActivity(LifeStylePostDetailActivity::class.java, opened).setup().get()
        settle(30)
        detail.binding.editComment.setText("Nice pace!")
        detail.binding.imageSend.performClick()
        settle(30)
        // Waits up to the given bound for exactly one comment, by user 1 with the typed text; the
        // assertion after it then shows the actual comments if the wait ends without that.
        settleUntil(60) { server.lifestyle.posts.getValue(8).comments.map { it.userId to it.content } == listOf(1 to "Nice pace!") }
        assertEquals(listOf(1 to "Nice pace!"), server.lifestyle.posts.getValue(8).comments.map { it.userId to it.content })
    }
}

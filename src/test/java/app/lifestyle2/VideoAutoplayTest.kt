/*
 * Checks that the Friends feed starts a video post's player only once that post is scrolled into
 * view. The server stores a 64-byte clip file, a video post 8 and a newer text-only post 9, both
 * by Anna, with users 1 and 2 befriended. After tab 0 is selected, the video row's player view
 * must have no player. Scrolling to position 1 must attach a player loading the clip's URL, set to
 * play when ready.
 */
package app.lifestyle2

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.tabs.TabLayout
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ApiServer
import server.LifestyleRoutes
import server.chat
import server.lifestyle
import server.social
import start.releaseAppDatabase
import start.settle
import start.startSignedIn
import start.texts

/** The friends feed plays a video post once it is scrolled into view and the list comes to rest. */
@RunWith(RobolectricTestRunner::class)
class VideoAutoplayTest {

    private val server = ApiServer()

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    @Test
    fun theVideoPostInViewStartsPlaying() {
        startSignedIn(server)
        // The clip is 64 bytes; the checks look only at the player's source URI and play flag.
        server.chat.files["clip.mp4"] = ByteArray(64) { it.toByte() }
        server.lifestyle.addPost(8, 2, "Anna", "At the lake", media = listOf(LifestyleRoutes.Media(1, "clip.mp4")))
        server.lifestyle.addPost(9, 2, "Anna", "Just words")
        server.social.befriend(1, 2)

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 1)).setup().get()
        settle(30)
        main.findViewById<TabLayout>(R.id.tab).getTabAt(0)!!.select()
        settle(30)

        // The newer text post fills the screen; the video below it waits until it is scrolled into view.
        val list = main.findViewById<RecyclerView>(R.id.recyclerViewLifeStylePost)
        val video = (0 until list.childCount).map { list.getChildAt(it) }.first { "At the lake" in texts(it) }.findViewById<StyledPlayerView>(R.id.viewExoplayer)
        // No player is attached while the video row is not yet scrolled into view.
        assertNull(video.player)
        // Position 1 is the older video post, below the newer text post at position 0.
        list.smoothScrollToPosition(1)
        settle(30)
        // The same view is read after the scroll, so the player was attached to the row that
        // already existed rather than a new one.
        val player = video.player!!
        // The expected URI is the chat store's base URL with the file key stored above appended.
        assertEquals(server.chat.storeUrl + "clip.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)
    }
}

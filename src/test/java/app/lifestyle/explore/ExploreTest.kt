/*
 * Covers the Explore tab end to end against the fake server. Helper photoPost stores an in-memory
 * PNG and adds a post pointing at it. Two explore tags group the posts, and Travel also holds a
 * text-only post. The test reads the chips, taps Travel, finds that category's LifestyleFragment
 * through the nested fragment tree and checks its grid. It then taps a photo and expects one list
 * dialog showing the category and its posts.
 */
package app.lifestyle.explore

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.lifestyle2.LifestyleFragment
import explore.ExploreItem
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
import server.LifestyleRoutes
import server.chat
import server.lifestyle
import start.releaseAppDatabase
import start.settle
import start.startSignedIn
import start.texts
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** The Explore tab: the server's explore tags as chips, each with a grid of its photo posts, a post opening the full list. */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own server, stopped in
     * stop().
     */
    private val server = ApiServer()

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    private fun photoPost(id: Int, text: String) {
        // A blank 40 by 30 RGB image is encoded as PNG in memory and stored under the same path
        // the post's media entry names, so the grid has a real image file to load.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        server.chat.files["post/$id.png"] = png
        server.lifestyle.addPost(id, 2, "Anna", text, media = listOf(LifestyleRoutes.Media(0, "post/$id.png")))
    }

    /**
     * Depth-first walk listing each fragment followed by all fragments in its child manager, since
     * the category pages and the list dialog sit in nested child managers.
     */
    private fun feeds(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + feeds(it.childFragmentManager) }

    @Test
    fun chipsPickTheGridAndAPostOpensTheList() {
        startSignedIn(server)
        photoPost(7, "Noodles")
        photoPost(8, "Beach")
        photoPost(9, "Mountain")
        // Post 10 has no media and is tagged under Travel, to check the grid leaves out text-only
        // posts.
        server.lifestyle.addPost(10, 2, "Anna", "Text only, not in a grid")
        server.lifestyle.addExploreTag(1, "Food", listOf(7))
        server.lifestyle.addExploreTag(2, "Travel", listOf(8, 9, 10))

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 1)).setup().get()
        settle(30)
        val chips = main.findViewById<RecyclerView>(R.id.recyclerViewCategoryTabs)
        assertEquals(listOf("Food", "Travel"), texts(chips))

        // Child 1 is Travel, per the chip order asserted just above.
        chips.getChildAt(1).findViewById<android.view.View>(R.id.content).performClick()
        settle(30)
        // One LifestyleFragment can exist per explore page, so the one whose page is the Travel
        // category is chosen.
        val travel = feeds(main.supportFragmentManager).filterIsInstance<LifestyleFragment>()
            .first { (it.lifestylePage as? ExploreItem.ExploreCategory)?.category?.name == "Travel" }
        val grid = travel.binding.recyclerViewLifeStylePost
        assertTrue(texts(grid).toString(), texts(grid).containsAll(listOf("Mountain", "Beach")) && "Text only, not in a grid" !in texts(grid))

        (0 until grid.childCount).map { grid.getChildAt(it) }.first { "Beach" in texts(it) }.findViewById<android.view.View>(R.id.imagePhoto).performClick()
        settle(30)
        // The dialog lives in the Travel fragment's own child manager; single() also asserts that
        // exactly one opened.
        val overlay = feeds(travel.childFragmentManager).filterIsInstance<LifestyleExploreListDialogFragment>().single()
        assertTrue(texts(overlay.requireView()).toString(), texts(overlay.requireView()).containsAll(listOf("Travel", "Mountain", "Beach")))
    }
}

/*
 * Checks the sticker gallery's home ranking preview, its ranking tab sorted by downloads, and its
 * trending and recommended tabs filtered by server flags. tabList settles and asserts that the
 * pager moved to the wanted page. It then takes that tab's inner list from the pager's own
 * RecyclerView by adapter position. names reads the first text of each visible row. Downloads go
 * through a row's download button and are confirmed with downloaded and files.
 */
package id.co.velrotro.app.page.sticker

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.sticker.gallery.StickerGalleryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StickerRoutes
import server.stickers
import start.settle
import start.texts

@RunWith(RobolectricTestRunner::class)
class StickerGalleryTest : StickerStoreTest() {

    // As the Services tab opens it: a plain intent.
    private fun open() = Robolectric.buildActivity(StickerGalleryActivity::class.java, Intent(app, StickerGalleryActivity::class.java)).setup().get()
        .also { settle(20) }

    /** The pack list of the gallery's tab [position], once shown. */
    private fun StickerGalleryActivity.tabList(position: Int): RecyclerView {
        // Lets the page change and the list load before the pager's position is checked.
        settle(20)
        assertEquals(position, getBinding().pager.currentItem)
        // The pager's first child is its internal RecyclerView. findViewHolderForAdapterPosition
        // gives null for a page that is not laid out, and the !! turns that into a failure.
        return (getBinding().pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById(R.id.recyclerView)
    }

    private fun RecyclerView.names() = (0 until childCount).map { texts(getChildAt(it)).first() }

    @Test
    fun theRankingListsPacksByDownloadsAndATapDownloadsOneThroughTheService() {
        signedIn(StickerRoutes.Pack(11, "Cats", (111..115).toList(), trending = true),
            StickerRoutes.Pack(12, "Dogs", (121..125).toList(), recommended = true))
        // One download of Dogs, by user 2, ranks it above Cats, which has none.
        server.stickers.downloads.add(StickerRoutes.Download(1, 2, 12))

        val gallery = open()
        // The home page is reached as the parent of its ranking list.
        val home = gallery.getBinding().pager.findViewById<View>(R.id.recyclerRank).parent as View
        assertTrue(texts(home).toString(), texts(home).containsAll(listOf("Cats", "Dogs")))
        // The ranking's "see more" opens its tab: the most downloaded pack first.
        home.findViewById<View>(R.id.textRankSeeMore).performClick()
        // "See more" must switch the pager to position 2, the ranking tab.
        val rank = gallery.tabList(2)
        assertEquals(listOf("Dogs", "Cats"), rank.names())
        // Child 1 is Cats, the less downloaded pack.
        rank.getChildAt(1).findViewById<View>(R.id.imageDownload).performClick()
        assertEquals("Cats", downloaded(11))
        assertEquals((111..115).map { "$it.png" }, files(11))
    }

    @Test
    fun theTrendingAndRecommendedTabsListTheServersPacksAndDownloadOne() {
        signedIn(StickerRoutes.Pack(21, "Cows", (211..215).toList(), trending = true, createdAt = 1_000),
            StickerRoutes.Pack(22, "Pigs", (221..225).toList(), trending = true, recommended = true, createdAt = 2_000),
            StickerRoutes.Pack(23, "Goats", (231..235).toList(), recommended = true, createdAt = 3_000),
            StickerRoutes.Pack(24, "Hens", (241..245).toList(), createdAt = 4_000))

        val gallery = open()
        // Tab 1 is the trending tab.
        gallery.getBinding().tab.getTabAt(1)!!.select()
        val trending = gallery.tabList(1)
        // Only Cows and Pigs are trending; Pigs (2_000) precedes Cows (1_000), newer first. Hens
        // has neither flag and shows in neither tab.
        assertEquals(listOf("Pigs", "Cows"), trending.names())
        trending.getChildAt(1).findViewById<View>(R.id.imageDownload).performClick()
        assertEquals("Cows", downloaded(21))

        gallery.getBinding().tab.getTabAt(3)!!.select()
        val recommended = gallery.tabList(3)
        // Goats (3_000) precedes Pigs (2_000). Cows and Hens lack the recommended flag.
        assertEquals(listOf("Goats", "Pigs"), recommended.names())
        recommended.getChildAt(0).findViewById<View>(R.id.imageDownload).performClick()
        assertEquals("Goats", downloaded(23))
        assertEquals((231..235).map { "$it.png" }, files(23))
    }
}

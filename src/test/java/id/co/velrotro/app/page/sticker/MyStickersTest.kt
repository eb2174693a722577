/*
 * Checks that the "My stickers" screen lists only user 1's downloaded packs, newest download
 * first, and can fetch one of them again. Download records are put on the fake server before the
 * sticker store opens. The store's toolbar item is found by its title and fired, and the started
 * intent is checked and then used to build MyStickersActivity.
 */
package id.co.velrotro.app.page.sticker

import android.content.Intent
import android.view.View
import id.co.velrotro.app.R
import id.co.velrotro.app.page.sticker.gallery.StickerGalleryActivity
import id.co.velrotro.app.page.sticker.mystickers.MyStickersActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StickerRoutes
import server.stickers
import start.settle
import start.texts

@RunWith(RobolectricTestRunner::class)
class MyStickersTest : StickerStoreTest() {

    @Test
    fun theUsersPacksAreListedNewestFirstAndOneIsDownloadedAgain() {
        signedIn(StickerRoutes.Pack(14, "Fish", (141..145).toList()), StickerRoutes.Pack(15, "Frogs", (151..155).toList()),
            StickerRoutes.Pack(16, "Owls", (161..165).toList()))
        // The user took Fish and Frogs on another phone; another user took Owls.
        server.stickers.downloads.add(StickerRoutes.Download(1, 1, 14))
        // This record belongs to user 2, so Owls must not appear in user 1's list.
        server.stickers.downloads.add(StickerRoutes.Download(2, 2, 16))
        // Frogs has the higher record id of user 1's two downloads, which is why it is expected
        // first.
        server.stickers.downloads.add(StickerRoutes.Download(3, 1, 15))

        // The sticker store (as the Services tab opens it): its toolbar's "My stickers" item opens it.
        val store = Robolectric.buildActivity(StickerGalleryActivity::class.java, Intent(app, StickerGalleryActivity::class.java)).setup().get()
        settle(20)
        // Finds the menu item by title rather than id, then fires it through
        // performIdentifierAction as a menu tap would.
        val item = store.getBinding().toolbar.menu.let { menu -> (0 until menu.size()).map(menu::getItem).first { it.title == "My stickers" } }
        store.getBinding().toolbar.menu.performIdentifierAction(item.itemId, 0)
        val opened = shadowOf(store).nextStartedActivity
        assertEquals(MyStickersActivity::class.java.name, opened.component?.className)
        val mine = Robolectric.buildActivity(MyStickersActivity::class.java, opened).setup().get()
        settle(30)
        val list = mine.binding.recyclerView
        assertEquals(listOf("Frogs", "Fish"), (0 until list.childCount).map { texts(list.getChildAt(it)).first() })
        // Child 1 is Fish, the older download. files(14) then confirms that all five images were
        // written again.
        list.getChildAt(1).findViewById<View>(R.id.imageDownload).performClick()
        assertEquals("Fish", downloaded(14))
        assertEquals((141..145).map { "$it.png" }, files(14))
    }
}

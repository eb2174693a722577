package id.co.velrotro.app.page.sticker

import android.content.Intent
import android.view.View
import app.analytics2.EventSection
import id.co.velrotro.app.page.sticker.packlist.view.DradeLorActivity
import id.co.velrotro.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StickerRoutes
import server.stickers
import start.settle
import start.texts

@RunWith(RobolectricTestRunner::class)
class DradeLorActivityTest : StickerStoreTest() {

    @Test
    fun theChatsPackListRecordsTheLatestPackAndDownloadsOne() {
        signedIn(StickerRoutes.Pack(17, "Bears", (171..175).toList(), createdAt = 1_000),
            StickerRoutes.Pack(18, "Ducks", (181..185).toList(), createdAt = 2_000))

        // As the chat room's add-sticker button opens it: entrance CHAT and the newest pack it knows.
        val intent = Intent(app, DradeLorActivity::class.java).putExtra("entrance", EventSection.CHAT)
            .putExtra("key_latest_sticker_package_id", 18 as Int?)
        val packs = Robolectric.buildActivity(DradeLorActivity::class.java, intent).setup().get()
        settle(30)
        assertEquals(listOf(18), server.stickers.downloads.filter { it.userId == 1 }.map { it.packId })
        val list = packs.binding.recyclerDradeLor
        assertEquals(listOf("Ducks", "Bears"), (0 until list.childCount).map { texts(list.getChildAt(it)).first() })

        list.getChildAt(1).findViewById<View>(R.id.imageDownload).performClick()
        assertEquals("Bears", downloaded(17))
    }
}

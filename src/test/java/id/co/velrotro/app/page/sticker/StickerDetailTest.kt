/*
 * Exercises the sticker pack detail screen: showing a pack, downloading it, retrying a failed
 * download through WorkManager, and reacting to a disabled pack or a missing connection. Each test
 * seeds one pack with signedIn. open then builds StickerDetailActivity with the pack id and the
 * RANK entrance, and settles. The test changes the fake server's state before opening or tapping
 * to pick the path the screen takes: a file removed, the pack disabled, or the portal setting
 * cleared.
 */
package id.co.velrotro.app.page.sticker

import android.content.Intent
import app.analytics2.EventSection
import id.co.velrotro.app.page.sticker.packdetail.StickerDetailActivity
import androidx.work.ListenableWorker
import app.mapper.CallManager
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import id.co.velrotro.app.R
import id.co.velrotro.app.page.sticker.packlist.view.DradeLorActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StickerRoutes
import server.stickers
import server.chat
import start.runWork
import start.settle
import start.texts

@RunWith(RobolectricTestRunner::class)
class StickerDetailTest : StickerStoreTest() {

    // As the gallery opens a pack of its ranking tab.
    private fun open(packId: Int) = Robolectric.buildActivity(StickerDetailActivity::class.java,
        Intent(app, StickerDetailActivity::class.java).putExtra("pack_id", packId).putExtra("entrance", EventSection.RANK)).setup().get()
        .also { settle(30) }

    @Test
    fun aPackShowsItsStickersAndItsButtonDownloadsIt() {
        signedIn(StickerRoutes.Pack(13, "Birds", (131..135).toList(), creatorName = "Feather Studio"))

        val detail = open(13)
        assertTrue(texts(detail.binding.root).toString(), texts(detail.binding.root).containsAll(listOf("Birds", "Feather Studio")))
        // The adapter holds one item per sticker id in 131..135, so five.
        assertEquals(5, detail.binding.recyclerView.adapter!!.itemCount)
        // A tapped sticker shows large; a tap beside it closes the preview.
        detail.binding.recyclerView.getChildAt(1).performClick()
        // A sticker tap makes the preview VISIBLE; the background tap hides it as INVISIBLE rather
        // than GONE.
        assertEquals(android.view.View.VISIBLE, detail.binding.imageStickerPreview.visibility)
        detail.binding.viewPreviewBackground.performClick()
        assertEquals(android.view.View.INVISIBLE, detail.binding.imageStickerPreview.visibility)

        detail.binding.button.performClick()
        assertEquals("Birds", downloaded(13))
        assertEquals((131..135).map { "$it.png" }, files(13))
    }

    @Test
    fun aFailedDownloadLeavesWorkThatDownloadsThePackAgain() {
        signedIn(StickerRoutes.Pack(19, "Moles", (191..195).toList()))
        // The store fails to serve one sticker's file.
        val lost = server.chat.files.remove("stickers/19/193.png")!!

        // The missing file makes the download fail partway through.
        open(19).binding.button.performClick()
        val work = WorkManager.getInstance(app)
        // Polls for up to 50 rounds because the unique work, named after the pack id, is enqueued
        // asynchronously after the failure.
        repeat(50) { if (work.getWorkInfosForUniqueWork("update_sticker_pack_id:19").get().isEmpty()) settle(2) }
        // The removed file is absent, so the first attempt did not complete the pack.
        assertFalse(files(19).toString(), "193.png" in files(19))

        // The store serves it again and WorkManager runs the work: the pack is downloaded whole.
        server.chat.files["stickers/19/193.png"] = lost
        // runWork executes the enqueued unique work. Success, the stored name and all five files
        // show that the retry downloads the whole pack.
        assertEquals(ListenableWorker.Result.success(), runWork("update_sticker_pack_id:19"))
        assertEquals("Moles", downloaded(19))
        assertEquals((191..195).map { "$it.png" }, files(19))
    }

    @Test
    fun aPackTheStoreDisabledSaysSoAndLeadsToThePackList() {
        signedIn(StickerRoutes.Pack(20, "Ants", (201..205).toList()))
        // The store disabled the pack after the gallery listed it.
        server.stickers.disabled.add(20)

        // The server disabled the pack after listing it, so opening it brings up the not-found
        // dialog.
        val detail = open(20)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).toString(), texts(dialog.window!!.decorView).contains(app.getString(R.string.Dialog_StickerNotFound)))
        // The positive button starts the pack list with the RANK entrance that open passed in, and
        // finishes the detail screen.
        dialog.findViewById<android.view.View>(R.id.textPositiveButton).performClick()
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(DradeLorActivity::class.java.name, next.component!!.className)
        assertEquals(EventSection.RANK, next.getSerializableExtra("entrance"))
        assertTrue(detail.isFinishing)
    }

    @Test
    fun withoutTheInternetTheDownloadSaysSoAndStoresNothing() {
        signedIn(StickerRoutes.Pack(26, "Bats", (261..265).toList()))
        // The phone's network does not reach the internet: the portal check fails.
        System.clearProperty(CallManager.PORTAL_URL_SETTING)

        // With the portal URL setting cleared, the reachability check fails before anything is
        // stored.
        open(26).binding.button.performClick()
        // Searches every shown dialog, because a match must both be showing and contain the
        // no-connection text.
        fun noConnection() = ShadowDialog.getShownDialogs().any { it.isShowing && texts(it.window!!.decorView).contains(app.getString(R.string.AlertsContent_NoConnect)) }
        repeat(50) { if (!noConnection()) settle(2) }
        assertTrue(noConnection())
        // An empty list means no sticker file was written.
        assertEquals(emptyList<String>(), files(26))
    }
}

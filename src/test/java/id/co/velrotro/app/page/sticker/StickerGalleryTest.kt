package id.co.velrotro.app.page.sticker

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.page.sticker.gallery.StickerGalleryActivity
import id.co.velrotro.app.service.StickerService
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StickerRoutes
import server.stickers
import start.ServerBeforeApp
import start.bindServices
import start.portalReachable
import start.releaseAppDatabase
import start.settle
import start.storeSession
import start.texts
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StickerGalleryTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun theRankingListsPacksByDownloadsAndATapDownloadsOneThroughTheService() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java, StickerService::class.java)
        storeSession()
        server.signIn("token", 1)
        portalReachable(server)
        server.stickers.addPack(StickerRoutes.Pack(11, "Cats", (111..115).toList(), trending = true))
        server.stickers.addPack(StickerRoutes.Pack(12, "Dogs", (121..125).toList(), recommended = true))
        server.stickers.downloads.add(StickerRoutes.Download(1, 2, 12))

        // As the Services tab opens it: a plain intent.
        val gallery = Robolectric.buildActivity(StickerGalleryActivity::class.java, Intent(app, StickerGalleryActivity::class.java)).setup().get()
        settle(20)
        val home = gallery.getBinding().pager.findViewById<View>(R.id.recyclerRank).parent as View
        assertTrue(texts(home).toString(), texts(home).containsAll(listOf("Cats", "Dogs")))
        // The ranking's "see more" opens its tab: the most downloaded pack first.
        home.findViewById<View>(R.id.textRankSeeMore).performClick()
        settle(20)
        assertEquals(2, gallery.getBinding().pager.currentItem)
        val rank = (gallery.getBinding().pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView
            .findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Dogs", "Cats"), (0 until rank.childCount).map { texts(rank.getChildAt(it)).first() })
        rank.getChildAt(1).findViewById<View>(R.id.imageDownload).performClick()
        val db = GlobalContext.get().get<VelroTroDatabase>().openHelper.readableDatabase
        fun stored() = db.query("SELECT name FROM sticker_info WHERE id = 11 AND download_state = 1").use { if (it.moveToFirst()) it.getString(0) else null }
        repeat(50) { if (stored() == null) settle(2) }
        assertEquals("Cats", stored())

        assertEquals((111..115).map { "$it.png" }, File(app.filesDir, "stickers/11").list().orEmpty().filter { !it.startsWith("tab") }.sorted())
    }
}

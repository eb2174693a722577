package id.co.velrotro.app.page.sticker

import android.content.Intent
import app.analytics2.EventSection
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.page.sticker.packdetail.StickerDetailActivity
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
class StickerDetailTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aPackShowsItsStickersAndItsButtonDownloadsIt() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java, StickerService::class.java)
        storeSession()
        server.signIn("token", 1)
        portalReachable(server)
        server.stickers.addPack(StickerRoutes.Pack(13, "Birds", (131..135).toList(), creatorName = "Feather Studio"))

        // As the gallery opens a pack of its ranking tab.
        val intent = Intent(app, StickerDetailActivity::class.java).putExtra("pack_id", 13).putExtra("entrance", EventSection.RANK)
        val detail = Robolectric.buildActivity(StickerDetailActivity::class.java, intent).setup().get()
        settle(30)
        assertTrue(texts(detail.binding.root).toString(), texts(detail.binding.root).containsAll(listOf("Birds", "Feather Studio")))
        assertEquals(5, detail.binding.recyclerView.adapter!!.itemCount)

        detail.binding.button.performClick()
        val db = GlobalContext.get().get<VelroTroDatabase>().openHelper.readableDatabase
        fun stored() = db.query("SELECT name FROM sticker_info WHERE id = 13 AND download_state = 1").use { if (it.moveToFirst()) it.getString(0) else null }
        repeat(50) { if (stored() == null) settle(2) }
        assertEquals("Birds", stored())
        assertEquals((131..135).map { "$it.png" }, File(app.filesDir, "stickers/13").list().orEmpty().filter { !it.startsWith("tab") }.sorted())
    }
}

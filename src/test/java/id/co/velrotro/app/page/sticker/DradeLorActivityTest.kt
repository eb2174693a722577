package id.co.velrotro.app.page.sticker

import android.content.Intent
import android.view.View
import app.analytics2.EventSection
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.page.sticker.packlist.view.DradeLorActivity
import id.co.velrotro.app.R
import id.co.velrotro.app.service.StickerService
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class DradeLorActivityTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun theChatsPackListRecordsTheLatestPackAndDownloadsOne() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java, StickerService::class.java)
        storeSession()
        server.signIn("token", 1)
        portalReachable(server)
        server.stickers.addPack(StickerRoutes.Pack(17, "Bears", (171..175).toList(), createdAt = 1_000))
        server.stickers.addPack(StickerRoutes.Pack(18, "Ducks", (181..185).toList(), createdAt = 2_000))

        // As the chat room's add-sticker button opens it: entrance CHAT and the newest pack it knows.
        val intent = Intent(app, DradeLorActivity::class.java).putExtra("entrance", EventSection.CHAT)
            .putExtra("key_latest_sticker_package_id", 18 as Int?)
        val packs = Robolectric.buildActivity(DradeLorActivity::class.java, intent).setup().get()
        settle(30)
        assertEquals(listOf(18), server.stickers.downloads.filter { it.userId == 1 }.map { it.packId })
        val list = packs.binding.recyclerDradeLor
        assertEquals(listOf("Ducks", "Bears"), (0 until list.childCount).map { texts(list.getChildAt(it)).first() })

        list.getChildAt(1).findViewById<View>(R.id.imageDownload).performClick()
        val db = GlobalContext.get().get<VelroTroDatabase>().openHelper.readableDatabase
        fun stored() = db.query("SELECT name FROM sticker_info WHERE id = 17 AND download_state = 1").use { if (it.moveToFirst()) it.getString(0) else null }
        repeat(50) { if (stored() == null) settle(2) }
        assertEquals("Bears", stored())
    }
}

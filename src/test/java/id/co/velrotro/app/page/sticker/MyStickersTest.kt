package id.co.velrotro.app.page.sticker

import android.content.Intent
import android.view.View
import id.co.velrotro.app.R
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.page.sticker.mystickers.MyStickersActivity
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyStickersTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun theUsersPacksAreListedNewestFirstAndOneIsDownloadedAgain() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java, StickerService::class.java)
        storeSession()
        server.signIn("token", 1)
        portalReachable(server)
        server.stickers.addPack(StickerRoutes.Pack(14, "Fish", (141..145).toList()))
        server.stickers.addPack(StickerRoutes.Pack(15, "Frogs", (151..155).toList()))
        server.stickers.addPack(StickerRoutes.Pack(16, "Owls", (161..165).toList()))
        // The user took Fish and Frogs on another phone; another user took Owls.
        server.stickers.downloads.add(StickerRoutes.Download(1, 1, 14))
        server.stickers.downloads.add(StickerRoutes.Download(2, 2, 16))
        server.stickers.downloads.add(StickerRoutes.Download(3, 1, 15))

        // No screen of the app opens it (README): a plain intent.
        val mine = Robolectric.buildActivity(MyStickersActivity::class.java, Intent(app, MyStickersActivity::class.java)).setup().get()
        settle(30)
        val list = mine.binding.recyclerView
        assertEquals(listOf("Frogs", "Fish"), (0 until list.childCount).map { texts(list.getChildAt(it)).first() })
        list.getChildAt(1).findViewById<View>(R.id.imageDownload).performClick()
        val db = GlobalContext.get().get<VelroTroDatabase>().openHelper.readableDatabase
        fun stored() = db.query("SELECT name FROM sticker_info WHERE id = 14 AND download_state = 1").use { if (it.moveToFirst()) it.getString(0) else null }
        repeat(50) { if (stored() == null) settle(2) }
        assertEquals("Fish", stored())
        assertEquals((141..145).map { "$it.png" }, File(app.filesDir, "stickers/14").list().orEmpty().filter { !it.startsWith("tab") }.sorted())
    }
}

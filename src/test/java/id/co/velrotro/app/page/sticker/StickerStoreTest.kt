package id.co.velrotro.app.page.sticker

import android.app.Application
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.service.StickerService
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import server.StickerRoutes
import server.stickers
import start.ServerBeforeApp
import start.bindServices
import start.portalReachable
import start.releaseAppDatabase
import start.settle
import start.storeSession
import java.io.File

/** The sticker tests' start: user 1 signed in, StickerService bound, the internet reachable, the server's packs. */
abstract class StickerStoreTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Signs user 1 in, as the phone stores the session, with [packs] on the server (and no others). */
    fun signedIn(vararg packs: StickerRoutes.Pack) {
        bindServices(app, MqttService::class.java, StickerService::class.java)
        storeSession()
        server.signIn("token", 1)
        portalReachable(server)
        server.stickers.packs.clear()
        packs.forEach { server.stickers.addPack(it) }
    }

    /** The name of pack [id] once the phone stores it as downloaded (waited for), or null. */
    fun downloaded(id: Int): String? {
        val db = GlobalContext.get().get<VelroTroDatabase>().openHelper.readableDatabase
        fun stored() = db.query("SELECT name FROM sticker_info WHERE id = ? AND download_state = 1", arrayOf<Any>(id))
            .use { if (it.moveToFirst()) it.getString(0) else null }
        repeat(50) { if (stored() == null) settle(2) }
        return stored()
    }

    /** The sticker files of pack [id] on the phone. */
    fun files(id: Int) = File(app.filesDir, "stickers/$id").list().orEmpty().filter { !it.startsWith("tab") }.sorted()
}

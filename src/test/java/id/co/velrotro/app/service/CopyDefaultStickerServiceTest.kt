/*
 * Checks that CopyDefaultStickerService, started with a plain intent, copies the bundled sticker
 * pack into app storage and records it in the database. Robolectric creates and starts the service
 * directly. The test then polls the Sticker table until it holds five rows, reads the pack's name
 * from sticker_info, and lists the pack's folder.
 */
package id.co.velrotro.app.service

import android.content.Intent
import id.co.velrotro.app.data.database.VelroTroDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.releaseAppDatabase
import start.settle
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CopyDefaultStickerServiceTest {

    /**
     * Releases the app database after each test.
     */
    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun theBundledPackIsCopiedAndStoredAsDownloaded() {
        val app = RuntimeEnvironment.getApplication()
        // As the sticker reset starts it.
        val intent = Intent(app, CopyDefaultStickerService::class.java)
        // startCommand runs onStartCommand with flags 0 and start id 1; the stored rows are then
        // polled rather than read at once.
        Robolectric.buildService(CopyDefaultStickerService::class.java, intent).create().startCommand(0, 1)
        val db = GlobalContext.get().get<VelroTroDatabase>().openHelper.readableDatabase
        fun stored() = db.query("SELECT COUNT(*) FROM Sticker").use { it.moveToFirst(); it.getInt(0) }
        // Waits up to 50 rounds of settle(1) for five stored stickers.
        repeat(50) { if (stored() < 5) settle(1) }

        assertEquals(5, stored())
        assertEquals("Hello", db.query("SELECT name FROM sticker_info WHERE id = 2").use { it.moveToFirst(); it.getString(0) })
        val files = File(app.filesDir, "stickers/2").list()!!.sorted()
        // The folder holds five sticker images plus tab.png, the file that files() in the store
        // tests filters out.
        assertEquals(listOf("201.png", "202.png", "203.png", "204.png", "205.png", "tab.png"), files)
        // A nonzero length shows that content was copied, not just an empty file created.
        assertTrue(File(app.filesDir, "stickers/2/201.png").length() > 0)
    }
}

package id.co.velrotro.app.page.receiveshared

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.recyclerview.widget.RecyclerView
import app.scan.CryptoResult
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.signInWith
import id.co.velrotro.app.page.group.storeGroup
import id.co.velrotro.app.page.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.chat
import server.social
import start.CHAT_KEY
import start.ServerBeforeApp
import start.releaseAppDatabase
import start.runWork
import start.settle
import start.storeChatKey
import start.texts
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Another app's share (the Intent Android builds for the app's share target) sent into a group and a friend's chat. */
@RunWith(RobolectricTestRunner::class)
class ReceiveSharedActivityTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aTextSharedFromAnotherAppReachesAGroupAndAFriend() {
        val team = signInWithTeam()
        val shared = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "See you at the cafe")
        val screen = shareToTeamAndCitra(shared)

        // The stored texts go out through the retry work the screen enqueued, run as WorkManager runs it.
        runWork("retry")
        val sent = server.chatMessages.filter { it.senderId == 1 && it.type == "TEXT" }
        val citra = server.social.channels.values.single { it.type == "DISTINCT" && it.members.toSet() == setOf(1, 4) }.id
        assertEquals(setOf(team, citra), sent.map { it.channelId }.toSet())
        assertEquals(listOf("See you at the cafe", "See you at the cafe"), sent.map { CryptoResult.decrypt(CHAT_KEY, it.message).value })
        assertEquals(true, screen.isFinishing)
    }

    @Test
    fun aPhotoSharedFromAnotherAppReachesAGroupAndAFriend() {
        val team = signInWithTeam()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        val photo = File(app.cacheDir, "other-app/pier.jpg").apply { parentFile!!.mkdirs(); ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", this) }
        val shared = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo))
        val screen = shareToTeamAndCitra(shared)

        val sent = server.chatMessages.filter { it.senderId == 1 && it.type == "IMAGE" }
        val citra = server.social.channels.values.single { it.type == "DISTINCT" && it.members.toSet() == setOf(1, 4) }.id
        assertEquals(setOf(team, citra), sent.map { it.channelId }.toSet())
        assertEquals(2, sent.size)
        // The photo the other app handed over, uploaded once to the server's file store.
        val stored = ImageIO.read(server.chat.files.getValue(sent[0].metadata.substringAfter(server.chat.storeUrl).substringBefore('"')).inputStream())
        assertEquals(40, stored.width)
        // Shared to more than one chat: the Chats tab opens.
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(true, screen.isFinishing)
    }

    /** Friends Sari, Budi and Citra, a group "Team" with Budi and Citra (its id), storage allowed. */
    private fun signInWithTeam(): Int {
        signInWith(server, "Sari", "Budi", "Citra")
        storeChatKey()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return storeGroup(server, "Team", listOf(1, 3, 4), listOf(1))
    }

    /** The share screen opened with [shared]: the group picked from the list, Citra found by name, then share. */
    private fun shareToTeamAndCitra(shared: Intent): ReceiveSharedActivity {
        val screen = Robolectric.buildActivity(ReceiveSharedActivity::class.java, shared).setup().get()
        settle(30)
        val targets = screen.findViewById<RecyclerView>(R.id.recyclerViewChannel)
        (0 until targets.childCount).map { targets.getChildAt(it) }.first { "Team" in texts(it) }.performClick()
        screen.findViewById<android.widget.EditText>(R.id.editSearch).setText("Cit")
        settle(10)
        (0 until targets.childCount).map { targets.getChildAt(it) }.first { "Citra" in texts(it) }.performClick()
        screen.findViewById<android.view.View>(R.id.buttonShare).performClick()
        repeat(300) { if (!screen.isFinishing) settle(1) }
        return screen
    }
}

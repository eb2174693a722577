/*
 * Shares a just-taken photo from CapturePreviewActivity's contact button to one group and one
 * friend, then checks the server's chat messages. The preview starts ShareDataActivity, which the
 * test builds from the recorded intent. Two targets are picked in its channel list, the share is
 * pressed, and the test settles until the screen finishes. The server is then read back for one
 * IMAGE message per target from user 1 and for the stored picture.
 */
package id.co.velrotro.app.page.main.lifestyle.share

import android.content.Intent
import android.view.View
import android.webkit.MimeTypeMap
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.signInWith
import id.co.velrotro.app.page.group.storeGroup
import id.co.velrotro.app.page.main.lifestyle.preview.CapturePreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.chat
import server.social
import start.ServerBeforeApp
import start.releaseAppDatabase
import start.settle
import start.storeChatKey
import start.texts
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** A photo just taken, shared from its preview's contact button into a group and a friend's chat. */
@RunWith(RobolectricTestRunner::class)
class ShareCapturedPhotoTest : ServerBeforeApp() {

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    @Test
    fun aPhotoSharedFromItsPreviewReachesAGroupAndAFriend() {
        signInWith(server, "Sari", "Budi", "Citra")
        storeChatKey()
        // The group's id is kept to compare with the channel ids the messages went to. Its member
        // ids include 1, the sender id of the messages checked below.
        val team = storeGroup(server, "Team", listOf(1, 3, 4), listOf(1))
        val app = RuntimeEnvironment.getApplication()
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        val photo = File(app.cacheDir, "capture.jpg").apply { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", this) }
        // The preview as the camera opens it (CapturePreviewActivity.createIntent's extras).
        val previewIntent = Intent(app, CapturePreviewActivity::class.java).putExtra("key_file", photo).putExtra("key_allow_edit", false)
        val preview = Robolectric.buildActivity(CapturePreviewActivity::class.java, previewIntent).setup().get()
        preview.findViewById<View>(R.id.imageContact).performClick()
        settle(15)
        val share = Robolectric.buildActivity(ShareDataActivity::class.java, shadowOf(preview).nextStartedActivity).setup().get()
        settle(30)
        val targets = share.findViewById<RecyclerView>(R.id.recyclerViewChannel)
        (0 until targets.childCount).map { targets.getChildAt(it) }.first { "Team" in texts(it) }.performClick()
        // The search narrows the list so the friend's row is among the laid-out children that the
        // next lookup scans; the group picked before still receives a message.
        share.findViewById<android.widget.EditText>(R.id.editSearch).setText("Cit")
        settle(10)
        (0 until targets.childCount).map { targets.getChildAt(it) }.first { "Citra" in texts(it) }.performClick()
        share.findViewById<View>(R.id.buttonShare).performClick()
        // Up to 300 single settles, each done only while the screen is not yet finishing; once it
        // finishes, the remaining rounds do nothing.
        repeat(300) { if (!share.isFinishing) settle(1) }

        val sent = server.chatMessages.filter { it.senderId == 1 }
        // The friend's chat is the one DISTINCT channel whose members are exactly 1 and 4; single
        // fails if there are none or several.
        val citra = server.social.channels.values.single { it.type == "DISTINCT" && it.members.toSet() == setOf(1, 4) }.id
        assertEquals(setOf(team, citra), sent.map { it.channelId }.toSet())
        assertEquals(listOf("IMAGE", "IMAGE"), sent.map { it.type })
        // The stored file's key is cut from the first message's metadata, taking the text after
        // the store url up to the next double quote. The picture must still be 40 wide, like the
        // source.
        val stored = ImageIO.read(server.chat.files.getValue(sent[0].metadata.substringAfter(server.chat.storeUrl).substringBefore('"')).inputStream())
        assertEquals(40, stored.width)
        assertEquals(true, share.isFinishing)
    }
}

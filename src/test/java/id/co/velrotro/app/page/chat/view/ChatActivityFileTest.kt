/*
 * Covers file messages in both directions in a one-to-one room, against an API server the class
 * starts once before its tests and stops after them. In the first test, a local file comes back
 * from the attach button's GET_CONTENT request, the room starts a MediaMessageService command, and
 * running that command uploads the file and sends a FILE message; the test then checks the
 * server's stored bytes, the local Messages row and the row's texts. In the second, a FILE message
 * already on the server is synced into a saved channel, shown with a download mark, tapped to
 * download and opened with ACTION_VIEW. The database is released after each test.
 */
package id.co.velrotro.app.page.chat.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.chat.holder.FileMessageViewHolder
import app.model.Channel
import app.repository.ChatService
import id.co.velrotro.app.R
import java.util.Date
import kotlin.concurrent.thread
import app.model.ChannelType
import app.model.CreateChannelRequest2
import asset.PermissionGroups
import id.co.velrotro.app.base.App
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.service.MediaMessageService
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import server.chat
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.startApiServer
import start.storeChatKey
import start.storeSession
import start.texts
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChatActivityFileTest {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aUserAttachesAFileInARoomAndItIsUploadedAndSent() {
        val app = RuntimeEnvironment.getApplication() as App
        bindServices(app, MqttService::class.java)
        // Storage permissions are granted before the attach button is used.
        shadowOf(app).grantPermissions(*PermissionGroups.STORAGE_PERMISSIONS)
        // The stored session carries chat-token, the same token the server signs in as user 1.
        storeSession("Chat User", "chat-token")
        server.signIn("chat-token", 1)
        storeChatKey()
        val koin = GlobalContext.get()
        // Raw SQL inserts the room's channel row: id 7, DISTINCT, members 1 and 2, shown and not
        // muted.
        koin.get<VelroTroDatabase>().openHelper.writableDatabase.execSQL(
            "INSERT INTO Channels (channel_id, avatar_url, channel_type, created_at, updated_at, name, topic, user_ids, is_shown, is_muted, admin_user_ids) VALUES (?, '', ?, 0, 0, ?, '', ?, 1, 0, '')",
            arrayOf<Any>(7, "DISTINCT", "Ann", "[1,2]")
        )
        val request = CreateChannelRequest2("Ann", "", listOf(1, 2), 7, ChannelType.DistinctChannelType)
        val room = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, request)).setup().get()

        room.binding.attachButton.performClick()
        val picker = shadowOf(room).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val bytes = "minutes of the meeting".toByteArray()
        // The picked file is a real file under the app's files directory; its parent folder is
        // made first, and its bytes are compared with the server's copy at the end.
        val picked = File(app.filesDir, "Downloads/minutes.pdf").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        // The result carries a file Uri as its data, as a content picker returns one.
        shadowOf(room).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        settle(20)

        // The room hands the stored message to the media message service, which uploads and sends it.
        val command = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == MediaMessageService::class.java.name && it.hasExtra("key_command") }
        // As Android does for a service's intent, its extras are read with the app's classes.
        command.setExtrasClassLoader(MediaMessageService::class.java.classLoader)
        // create and startCommand run the service as the system would, with flags 0 and start id
        // 1; settle(40) leaves time for its upload and send.
        Robolectric.buildService(MediaMessageService::class.java, command).create().startCommand(0, 1)
        settle(40)

        // single() also proves the file went out exactly once.
        val sent = server.chatMessages.single()
        assertEquals(listOf<Any>(7, 1, "FILE"), listOf(sent.channelId, sent.senderId, sent.type))
        // The file name must appear in the raw metadata text.
        assertTrue(sent.metadata, sent.metadata.contains("minutes.pdf"))
        // The file is kept on the server's store under the url the message names.
        assertArrayEquals(bytes, server.chat.files.getValue(sent.metadata.substringAfter(server.chat.storeUrl).substringBefore('"')))
        // The room's stored message is the server's now: its server id, in the sent state.
        val db = koin.get<VelroTroDatabase>().openHelper.readableDatabase
        // Channel 7 holds only this message, so the first row read is it.
        val stored = db.query("SELECT id, sending_state FROM Messages WHERE channel_id = ?", arrayOf<Any>(7))
            .use { it.moveToFirst(); it.getLong(0) to it.getInt(1) }
        assertEquals(sent.id to 0, stored)
        // The room's row shows the file by its name and its extension.
        val row = texts(room.binding.recyclerChat)
        // The extension is expected upper-cased, as PDF.
        assertTrue("$row", row.containsAll(listOf("minutes.pdf", "PDF")))
    }

    @Test
    fun aReceivedFileTappedIsDownloadedFromTheServerAndOpened() {
        val app = RuntimeEnvironment.getApplication() as App
        bindServices(app, MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        val bytes = "agenda of the meeting".toByteArray()
        // The file sits on the server's store under the path the message's url points at.
        server.chat.files["chat/2/agenda.pdf"] = bytes
        // Budi (user 2) sent a file into chat 12 as message 62; the room is stored as synced up to 61.
        server.addMessage(62, 12, 2, "FILE", "", """{"attachment":[{"filename":"agenda.pdf","url":"${server.chat.storeUrl}chat/2/agenda.pdf"}]}""")
        // saveChannel runs on its own thread, and join waits for it, so the channel is stored
        // before the room is built.
        thread { GlobalContext.get().get<ChatService>().saveChannel(Channel(12, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Budi", "", listOf(1, 2), true, false, emptyList(), 61, 0, false)) }.join()
        val room = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.createIntent(app, CreateChannelRequest2("Budi", "", listOf(1, 2), 12, ChannelType.DistinctChannelType))).setup().get()
        settle(30)
        val list = room.binding.recyclerChat
        // Measuring and laying the list out at 1080 by 1920 makes it bind its visible rows, so the
        // view holders can be read.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // single() requires exactly one file row among the bound children.
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<FileMessageViewHolder>().single()
        // Not on this phone yet: the row offers the download.
        assertEquals(View.VISIBLE, row.itemView.findViewById<View>(R.id.imageDownload).visibility)
        row.itemView.performClick()
        settle(30)
        val opened = shadowOf(room).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The opened intent's data Uri is read back through the content resolver, and its bytes
        // must be those placed on the server.
        assertArrayEquals(bytes, app.contentResolver.openInputStream(opened.data!!)!!.use { it.readBytes() })
        // Downloaded now: the row offers to open it.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val shown = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<FileMessageViewHolder>().single()
        assertEquals(View.VISIBLE, shown.itemView.findViewById<View>(R.id.imageDownloadedFile).visibility)
    }

    companion object {
        /**
         * One server for the whole class, shared by both tests.
         */
        private val server = ApiServer()

        @BeforeClass @JvmStatic fun startServer() { startApiServer(server) }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}

package id.co.velrotro.app.page.chat.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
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
        shadowOf(app).grantPermissions(*PermissionGroups.STORAGE_PERMISSIONS)
        storeSession("Chat User", "chat-token")
        server.signIn("chat-token", 1)
        storeChatKey()
        val koin = GlobalContext.get()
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
        val picked = File(app.filesDir, "Downloads/minutes.pdf").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        shadowOf(room).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        settle(20)

        // The room hands the stored message to the media message service, which uploads and sends it.
        val command = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == MediaMessageService::class.java.name && it.hasExtra("key_command") }
        // As Android does for a service's intent, its extras are read with the app's classes.
        command.setExtrasClassLoader(MediaMessageService::class.java.classLoader)
        Robolectric.buildService(MediaMessageService::class.java, command).create().startCommand(0, 1)
        settle(40)

        val sent = server.chatMessages.single()
        assertEquals(listOf<Any>(7, 1, "FILE"), listOf(sent.channelId, sent.senderId, sent.type))
        assertTrue(sent.metadata, sent.metadata.contains("minutes.pdf"))
        // The file is kept on the server's store under the url the message names.
        assertArrayEquals(bytes, server.chat.files.getValue(sent.metadata.substringAfter(server.chat.storeUrl).substringBefore('"')))
        // The room's stored message is the server's now: its server id, in the sent state.
        val db = koin.get<VelroTroDatabase>().openHelper.readableDatabase
        val stored = db.query("SELECT id, sending_state FROM Messages WHERE channel_id = ?", arrayOf<Any>(7))
            .use { it.moveToFirst(); it.getLong(0) to it.getInt(1) }
        assertEquals(sent.id to 0, stored)
        // The room's row shows the file by its name and its extension.
        val row = texts(room.binding.recyclerChat)
        assertTrue("$row", row.containsAll(listOf("minutes.pdf", "PDF")))
    }

    companion object {
        private val server = ApiServer()

        @BeforeClass @JvmStatic fun startServer() { startApiServer(server) }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}

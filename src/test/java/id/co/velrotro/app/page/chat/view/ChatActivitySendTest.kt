package id.co.velrotro.app.page.chat.view

import androidx.work.Data
import androidx.work.DefaultWorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.scan.CryptoResult
import id.co.velrotro.app.base.App
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.worker.ContinuousRetryMessageWorker
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ApiServer
import start.CHAT_KEY
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.startApiServer
import start.storeChatKey
import start.storeSession
import start.texts
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class ChatActivitySendTest {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aSignedInUserTypesATextInARoomAndSendsIt() {
        val app = RuntimeEnvironment.getApplication() as App
        bindServices(app, MqttService::class.java)
        storeSession("Chat User", "chat-token")
        val koin = GlobalContext.get()
        server.signIn("chat-token", 1)
        // The chat's text key, kept from the app settings as after sign-in.
        storeChatKey()
        koin.get<VelroTroDatabase>().openHelper.writableDatabase.execSQL(
            "INSERT INTO Channels (channel_id, avatar_url, channel_type, created_at, updated_at, name, topic, user_ids, is_shown, is_muted, admin_user_ids) VALUES (?, '', ?, 0, 0, ?, '', ?, 1, 0, '')",
            arrayOf<Any>(7, "DISTINCT", "Ann", "[1,2]")
        )
        val request = CreateChannelRequest2("Ann", "", listOf(1, 2), 7, ChannelType.DistinctChannelType)
        val room = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, request)).setup().get()

        room.binding.messageInput.setText("Hello Ann")
        room.binding.sendButton.performClick()
        settle(30)

        val shown = texts(room.binding.recyclerChat)
        val db = koin.get<VelroTroDatabase>().openHelper.readableDatabase
        fun stored() = db.query("SELECT id, sending_state FROM Messages WHERE channel_id = ? AND message = ?", arrayOf<Any>(7, "Hello Ann"))
            .use { if (it.moveToFirst()) it.getLong(0).takeUnless { _ -> it.isNull(0) } to it.getInt(1) else null }
        // Stored in the room's channel, waiting for the server (no server id yet).
        assertEquals(null, stored()?.first)
        // WorkManager hands the retry work its parameters and runs it on its own threads; here it is run as it would be.
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            EmptyCoroutineContext, WorkManagerTaskExecutor(executor), DefaultWorkerFactory, { _, _, _ -> done() }, { _, _, _ -> done() })
        ContinuousRetryMessageWorker(app, params).createWork().blockingGet()

        val sent = server.chatMessages.single()
        assertTrue("room shows $shown", shown.contains("Hello Ann"))
        assertEquals(listOf(7, 1), listOf(sent.channelId, sent.senderId))
        assertEquals("Hello Ann", CryptoResult.decrypt(CHAT_KEY, sent.message).value)
        // The stored message is the server's now: its server id, in the sent state.
        assertEquals(sent.id to 0, stored())
    }

    companion object {
        private val server = ApiServer()

        /** The app builds its API clients as it starts, before a test runs: the server is pointed at first. */
        @BeforeClass @JvmStatic fun startServer() { startApiServer(server) }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    private fun done() = SettableFuture.create<Void>().apply { set(null) }
}

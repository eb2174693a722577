package id.co.velrotro.app.service.notification

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.model.Channel
import app.model.ChannelType
import app.repository.ChatService
import com.google.firebase.messaging.RemoteMessage
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.CHAT_KEY
import start.releaseAppDatabase
import start.settle
import start.ServerBeforeApp
import start.bindServices
import start.storeSession
import server.pushes
import start.storeChatKey
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class CloudMessageServiceTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    /** FCM hands the service a MESG push on its own thread; the chat's notification shows with the placeholder avatar (the sender has none). */
    @Test
    fun aChatMessagePushShowsTheChatsNotification() {
        bindServices(RuntimeEnvironment.getApplication(), MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        val app = RuntimeEnvironment.getApplication()
        val crypto = storeChatKey()
        thread { GlobalContext.get().get<ChatService>().saveChannel(Channel(14, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Sari", "", listOf(1, 23), true, false, emptyList(), null, 0, false)) }.join()
        val data = mapOf(
            "push_type" to "MESG", "channel_id" to "14", "channel_topic" to "", "channel_type" to "DISTINCT", "channel_avatar_url" to "",
            "channel_name" to "Sari", "client_message_id" to "push-90", "metadata" to "{}", "msg_type" to "TEXT",
            "message" to crypto.encryptToFile(CHAT_KEY, "Running late, ten minutes").blockingGet() as String,
            "sender_id" to "23", "sender_name" to "Sari", "sender_avatar_url" to "", "message_id" to "90",
            "created_at" to Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(), "sender_phone" to "+620000000023",
            "reply_message_id" to "", "push_uid" to "p90", "uuid" to "u90", "previous_message_id" to "89",
        )
        // The phone is online (Robolectric's network has no internet capability of its own).
        val network = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val service = Robolectric.buildService(CloudMessageService::class.java).create().get()
        thread { service.onMessageReceived(RemoteMessage.Builder("fcm").setData(data).build()) }.join()
        settle(30)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val chat = shadowOf(manager).getNotification("message", 14)
        server.stop()
        assertNotNull(chat.getLargeIcon())
        assertEquals(listOf("u90"), server.pushes.messageLogs.filter { it.event == "RECEIVED" }.map { it.uuid })
    }
}

package id.co.velrotro.app.page.chat.view

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.RetrofitClient
import androidx.recyclerview.widget.RecyclerView
import app.model.AccessToken
import app.model.Channel
import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.model.Gender
import app.model.User
import app.repository.ChatService
import app.repository.CryptoStore
import app.repository.UserService
import com.google.gson.Gson
import id.co.velrotro.app.R
import id.co.velrotro.app.data.remote.mqtt.MqttClient
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.service.lifestyle.AddLifestylePostService
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.android.service.MqttService
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import start.releaseAppDatabase
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ChatActivityLiveMessageTest {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aMessagePushedOverMqttShowsInTheOpenRoomAndTheChatsList() {
        val server = ApiServer().start()
        System.setProperty(RetrofitClient.API_URL_SETTING, server.url)
        System.setProperty(MqttClient.BROKER_URL_SETTING, "tcp://localhost:1883")
        val app = RuntimeEnvironment.getApplication()
        listOf(MqttService::class.java, AddLifestylePostService::class.java).forEach { service ->
            val intent = Intent(app, service)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, ComponentName(app, service), Robolectric.buildService(service, intent).create().get().onBind(intent)
            )
        }
        val koin = GlobalContext.get()
        val users = koin.get<UserService>()
        users.saveUser(User(1, "", "", false, "Me", "+620000000001", Gender(0, "-"), "vt1", ""))
        users.saveToken("123456")
        users.setAccessToken(AccessToken(Date(System.currentTimeMillis() + 86_400_000L), "token"))
        // The chat's AES key, as the app keeps it; the other user's app sent the text under it.
        val aesKey = "0123456789abcdef0123456789abcdef"
        val crypto = koin.get<CryptoStore>().apply { setPublicKeyLabel(aesKey) }
        thread { koin.get<ChatService>().saveChannel(Channel(14, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Sari", "", listOf(1, 23), true, false, emptyList(), null, 0, false)) }.join()
        val room = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.createIntent(app, CreateChannelRequest2("Sari", "", listOf(1, 23), 14, ChannelType.DistinctChannelType))).setup().get()
        settle()
        // The broker's push, as the app's client hands it to its callback (Paho's messageArrived).
        val payload = mapOf(
            "push_type" to "MESG", "channel_id" to 14, "channel_topic" to "", "channel_type" to "DISTINCT", "channel_avatar_url" to "",
            "channel_name" to "Sari", "client_message_id" to "live-90", "metadata" to "{}", "msg_type" to "TEXT",
            "message" to crypto.encryptToFile(aesKey, "Running late, ten minutes").blockingGet() as String,
            "sender_id" to 23, "sender_name" to "Sari", "sender_avatar_url" to "", "message_id" to 90, "created_at" to Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(),
            "sender_phone" to "+620000000023", "reply_message_id" to null, "previous_message_id" to 89
        )
        val client = koin.get<MqttClient>().apply { if (client == null) connectMQTT() }.client!!
        val callback = MqttAndroidClient::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(client) as MqttCallback
        callback.messageArrived("user/1", MqttMessage(Gson().toJson(payload).toByteArray()))
        settle()
        texts(room.binding.recyclerChat).let { assertTrue("room shows $it", "Running late, ten minutes" in it) }
        // The Chats tab lists the room with the pushed text as its last message.
        val list = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerViewChatList)
        settle()
        server.stop()
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        assertTrue("chats show $rows", rows.any { "Sari" in it && "Running late, ten minutes" in it })
    }

    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}

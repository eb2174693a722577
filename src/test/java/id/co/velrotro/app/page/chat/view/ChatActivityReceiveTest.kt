package id.co.velrotro.app.page.chat.view

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.RetrofitClient
import app.model.AccessToken
import app.model.Channel
import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.model.Gender
import app.model.User
import app.repository.ChatService
import app.repository.CryptoStore
import app.repository.UserService
import id.co.velrotro.app.data.remote.mqtt.MqttClient
import org.eclipse.paho.android.service.MqttService
import org.junit.After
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
import start.releaseAppDatabase
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ChatActivityReceiveTest {

    companion object {
        private val server = ApiServer()

        /** The server runs, and the app is pointed at it (and MQTT at a port where no broker runs), before the app starts. */
        @BeforeClass @JvmStatic
        fun startServer() {
            System.setProperty(RetrofitClient.API_URL_SETTING, server.start().url)
            System.setProperty(MqttClient.BROKER_URL_SETTING, "tcp://localhost:1883")
        }
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun anotherUsersMessageOnTheServerShowsWhenTheRoomOpens() {
        val app = RuntimeEnvironment.getApplication()
        val mqtt = Intent(app, MqttService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            mqtt, ComponentName(app, MqttService::class.java), Robolectric.buildService(MqttService::class.java, mqtt).create().get().onBind(mqtt)
        )
        val koin = GlobalContext.get()
        val users = koin.get<UserService>()
        users.saveUser(User(1, "", "", false, "Me", "+620000000001", Gender(0, "-"), "vt1", ""))
        users.saveToken("123456")
        users.setAccessToken(AccessToken(Date(System.currentTimeMillis() + 86_400_000L), "token"))
        // The chat's AES key, as the app keeps it from the app settings; the other user's app sent the text under it.
        val crypto = koin.get<CryptoStore>()
        val aesKey = "0123456789abcdef0123456789abcdef"
        crypto.setPublicKeyLabel(aesKey)
        server.addMessage(62, 12, 2, "TEXT", crypto.encryptToFile(aesKey, "See you at noon").blockingGet() as String)
        // The room is stored as synced up to message 61; nothing of it is stored yet.
        thread {
            koin.get<ChatService>().saveChannel(Channel(12, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Budi", "", listOf(1, 2), true, false, emptyList(), 61, 0, false))
        }.join()

        val request = CreateChannelRequest2("Budi", "", listOf(1, 2), 12, ChannelType.DistinctChannelType)
        val room = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, request)).setup().get()
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

        val shown = texts(room.binding.recyclerChat)
        server.stop()
        assertTrue("room shows $shown", shown.contains("See you at noon"))
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}

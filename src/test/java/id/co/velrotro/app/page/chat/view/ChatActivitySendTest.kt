package id.co.velrotro.app.page.chat.view

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.RetrofitClient
import app.model.AccessToken
import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.model.Gender
import app.model.User
import app.repository.CryptoStore
import app.repository.UserService
import app.scan.CryptoResult
import id.co.velrotro.app.base.App
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.data.remote.mqtt.MqttClient
import org.eclipse.paho.android.service.MqttService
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
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ChatActivitySendTest {

    @Test
    fun aSignedInUserTypesATextInARoomAndSendsIt() {
        // No broker runs here: the app's MQTT connection is refused, as offline.
        System.setProperty(MqttClient.BROKER_URL_SETTING, "tcp://localhost:1883")
        val app = RuntimeEnvironment.getApplication() as App
        // As on a device: the app's process is named after its package (WorkManager runs work only there), its network validated.
        app.applicationInfo.processName = app.packageName
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!.also { shadowOf(it).addCapability(NET_CAPABILITY_VALIDATED) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, network)
        // Android creates the bound MQTT service of the manifest and hands its binder over; Robolectric is handed it.
        val mqtt = Intent(app, MqttService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            mqtt, ComponentName(app, MqttService::class.java), Robolectric.buildService(MqttService::class.java, mqtt).create().get().onBind(mqtt)
        )
        val koin = GlobalContext.get()
        val users = koin.get<UserService>()
        users.saveUser(User(1, "", "", false, "Chat User", "+620000000001", Gender(0, "-"), "vt1", ""))
        users.saveToken("123456")
        users.setAccessToken(AccessToken(Date(System.currentTimeMillis() + 86_400_000L), "chat-token"))
        server.signIn("chat-token", 1)
        // The chat's text key, kept from the app settings (/v1/app-config) as after sign-in.
        koin.get<CryptoStore>().setPublicKeyLabel(KEY)
        koin.get<VelroTroDatabase>().openHelper.writableDatabase.execSQL(
            "INSERT INTO Channels (channel_id, avatar_url, channel_type, created_at, updated_at, name, topic, user_ids, is_shown, is_muted, admin_user_ids) VALUES (?, '', ?, 0, 0, ?, '', ?, 1, 0, '')",
            arrayOf<Any>(7, "DISTINCT", "Ann", "[1,2]")
        )
        val request = CreateChannelRequest2("Ann", "", listOf(1, 2), 7, ChannelType.DistinctChannelType)
        val room = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, request)).setup().get()

        room.binding.messageInput.setText("Hello Ann")
        room.binding.sendButton.performClick()
        // The message is stored as pending, and the retry work (WorkManager, on its own threads) sends it.
        val db = koin.get<VelroTroDatabase>().openHelper.readableDatabase
        fun stored() = db.query("SELECT id, sending_state FROM Messages WHERE channel_id = ? AND message = ?", arrayOf<Any>(7, "Hello Ann"))
            .use { if (it.moveToFirst()) it.getLong(0) to it.getInt(1) else null }
        repeat(100) { if (stored()?.second != 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

        val shown = texts(room.binding.recyclerChat)
        val sent = server.chatMessages.single()
        assertTrue("room shows $shown", shown.contains("Hello Ann"))
        assertEquals(listOf(7, 1), listOf(sent.channelId, sent.senderId))
        assertEquals("Hello Ann", CryptoResult.decrypt(KEY, sent.message).value)
        // The stored message is the server's now: its server id, in the sent state.
        assertEquals(sent.id to 0, stored())
    }

    companion object {
        private const val KEY = "0123456789abcdef0123456789abcdef"
        // The app builds its API clients as it starts, before a test runs: the server is pointed at first.
        private val server = ApiServer()
        @BeforeClass @JvmStatic fun startServer() { System.setProperty(RetrofitClient.API_URL_SETTING, server.start().url) }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}

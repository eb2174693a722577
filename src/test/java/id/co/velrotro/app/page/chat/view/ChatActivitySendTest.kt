package id.co.velrotro.app.page.chat.view

import android.content.ComponentName
import android.content.Intent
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
import app.repository.UserService
import id.co.velrotro.app.base.App
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.data.remote.mqtt.MqttClient
import org.eclipse.paho.android.service.MqttService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        val server = ApiServer().start()
        System.setProperty(RetrofitClient.API_URL_SETTING, server.url)
        // No broker runs here: the app's MQTT connection is refused, as offline.
        System.setProperty(MqttClient.BROKER_URL_SETTING, "tcp://localhost:1883")
        val app = RuntimeEnvironment.getApplication() as App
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
        koin.get<VelroTroDatabase>().openHelper.writableDatabase.execSQL(
            "INSERT INTO Channels (channel_id, avatar_url, channel_type, created_at, updated_at, name, topic, user_ids, is_shown, is_muted, admin_user_ids) VALUES (?, '', ?, 0, 0, ?, '', ?, 1, 0, '')",
            arrayOf<Any>(7, "DISTINCT", "Ann", "[1,2]")
        )
        val request = CreateChannelRequest2("Ann", "", listOf(1, 2), 7, ChannelType.DistinctChannelType)
        val room = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, request)).setup().get()

        room.binding.messageInput.setText("Hello Ann")
        room.binding.sendButton.performClick()
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

        val shown = texts(room.binding.recyclerChat)
        // The message is stored in the room's channel, waiting for the server (no server id yet).
        val stored = koin.get<VelroTroDatabase>().openHelper.readableDatabase.query(
            "SELECT COUNT(*) FROM Messages WHERE channel_id = ? AND message = ? AND id IS NULL", arrayOf<Any>(7, "Hello Ann")
        ).use { it.moveToFirst(); it.getInt(0) }
        server.stop()
        assertTrue("room shows $shown", shown.contains("Hello Ann"))
        assertEquals(1, stored)
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}

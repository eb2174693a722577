package id.co.velrotro.app.page.main

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.RetrofitClient
import app.chat.message.ChatMessage
import app.model.AccessToken
import app.model.Channel
import app.model.ChannelType
import app.model.Gender
import app.model.Message
import app.model.User
import app.repository.ChatService
import app.repository.UserService
import chat.message.MessageType
import chat.message.SortOrder
import id.co.velrotro.app.R
import id.co.velrotro.app.data.remote.mqtt.MqttClient
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.service.lifestyle.AddLifestylePostService
import org.eclipse.paho.android.service.MqttService
import org.junit.After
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
import start.releaseAppDatabase
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ChatListTest {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aStoredChannelShowsInTheChatsTabAndOpensWithItsMessages() {
        val server = ApiServer().start()
        System.setProperty(RetrofitClient.API_URL_SETTING, server.url)
        System.setProperty(MqttClient.BROKER_URL_SETTING, "tcp://localhost:1883")
        val app = RuntimeEnvironment.getApplication()
        // Android hands a bound service's binder over; Robolectric is handed them (as in StartApp).
        listOf(MqttService::class.java, AddLifestylePostService::class.java).forEach { service ->
            val intent = Intent(app, service)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, ComponentName(app, service), Robolectric.buildService(service, intent).create().get().onBind(intent)
            )
        }
        val users = GlobalContext.get().get<UserService>()
        users.saveUser(User(1, "", "", false, "Me", "+620000000001", Gender(0, "-"), "vt1", ""))
        users.saveToken("123456")
        users.setAccessToken(AccessToken(Date(System.currentTimeMillis() + 86_400_000L), "token"))
        val chats = GlobalContext.get().get<ChatService>()
        thread { // the app stores off the main thread (Room refuses it)
            chats.saveChannel(Channel(5, "", ChannelType.GroupType, Date(1000), Date(2000), "Weekend trip", "", listOf(1, 2), true, false, listOf(1), null, 0, false))
            listOf(10L to "Who brings the tent?", 11L to "I will").forEach { (id, text) ->
                chats.saveMessage(Message(id, 5, 2, null, "c$id", MessageType.TextType, text, ChatMessage.Parser.parse("TEXT", "{}", null),
                    Date(id * 1000), Date(id * 1000), true, sendingState = SortOrder.Equal, isDeleted = false))
            }
        }.join()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // The app's database is a process-wide singleton, so rooms stored by an earlier test may be listed too.
        val list = main.findViewById<RecyclerView>(R.id.recyclerViewChatList)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Weekend trip" in texts(it) }
        // A group row puts the sender's name before the last message when the sender is a stored contact.
        assertTrue(texts(row).toString(), texts(row).any { it.endsWith("I will") })
        row.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, opened.component?.className)

        val room = Robolectric.buildActivity(ChatActivity::class.java, opened).setup().get()
        settle()
        val shown = texts(room.binding.recyclerChat)
        server.stop()
        assertTrue(shown.toString(), shown.containsAll(listOf("Who brings the tent?", "I will")))
    }

    /** Runs the main looper until the screen's background work has come back. */
    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}

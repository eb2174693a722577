package id.co.velrotro.app.page.chat.view

import androidx.recyclerview.widget.RecyclerView
import app.model.Channel
import app.model.ChannelType
import app.chat.message.ChatMessage
import app.model.Message
import chat.message.MessageType
import chat.message.SortOrder
import app.repository.ChatService
import id.co.velrotro.app.R
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.page.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import start.releaseAppDatabase
import start.settle
import start.startSignedIn
import start.texts
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class RequestMessagesActivityTest {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun theRequestsListTheChatsOfNonFriendsAndOpenOne() {
        startSignedIn(server)
        val koin = GlobalContext.get()
        // A friend (approved) and two users who wrote first (not approved), each with a chat holding an unread message.
        listOf(Triple(41, "Budi", 1), Triple(42, "Eko", 0), Triple(43, "Fajar", 0)).forEach { (user, name, approved) ->
            koin.get<VelroTroDatabase>().openHelper.writableDatabase.execSQL(
                "INSERT INTO Contacts (user_id, is_approve, is_import, is_delete, approve_at, created_at, phone, nickname, avatar_url, is_online) VALUES (?, ?, 0, 0, 0, 0, '', ?, '', 0)",
                arrayOf<Any>(user, approved, name))
            thread {
                val chats = koin.get<ChatService>()
                chats.saveChannel(Channel(user, "", ChannelType.DistinctChannelType, Date(1000), Date(2000L + user), name, "", listOf(1, user), true, false, emptyList(), null, 0, false))
                chats.saveMessage(Message(user * 10L, user, user, null, "c$user", MessageType.TextType, "Hello from $name",
                    ChatMessage.Parser.parse("TEXT", "{}", null), Date(user * 1000L), Date(user * 1000L), false, sendingState = SortOrder.Equal, isDeleted = false))
            }.join()
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(30)
        main.findViewById<android.view.View>(R.id.textStrangerRequest).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(RequestMessagesActivity::class.java.name, opened.component?.className)
        val requests = Robolectric.buildActivity(RequestMessagesActivity::class.java, opened).setup().get()
        settle(30)
        val list = requests.binding.recyclerViewChatList
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        assertEquals(rows.toString(), listOf(true, true, false), listOf("Fajar", "Eko", "Budi").map { name -> rows.any { "Hello from $name" in it } })
        // A non-friend's row shows the phone number rather than the name; a tap opens that chat.
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Hello from Eko" in texts(it) }.performClick()
        val chat = shadowOf(requests).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
    }

    companion object {
        private val server = ApiServer()

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}

package id.co.velrotro.app.page.chat.view

import androidx.recyclerview.widget.RecyclerView
import app.model.Channel
import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.repository.ChatService
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.settleUntil
import id.co.velrotro.app.page.main.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.social
import start.CHAT_KEY
import start.releaseAppDatabase
import start.settle
import start.startSignedIn
import start.storeChatKey
import start.texts
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ChatActivityLiveMessageTest {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aMessageSentByAnotherMemberShowsLiveInTheOpenRoomAndTheChatsList() {
        val server = startSignedIn()
        val app = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        // The chat's AES key, as the app keeps it; the other user's app sent the text under it.
        val crypto = storeChatKey()
        server.social.addUser(23, "Sari", "+620000000023")
        val channel = server.social.addChannel("DISTINCT", "Sari", listOf(1, 23)).id
        thread { koin.get<ChatService>().saveChannel(Channel(channel, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Sari", "", listOf(1, 23), true, false, emptyList(), null, 0, false)) }.join()
        val room = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.createIntent(app, CreateChannelRequest2("Sari", "", listOf(1, 23), channel, ChannelType.DistinctChannelType))).setup().get()
        settle(30)
        settleUntil(60) { "1" in server.broker.connected }
        // The room's app connected to the broker as user 1; the other member's other device sends a text through the server, which pushes it on.
        assertTrue("connected: ${server.broker.connected}", "1" in server.broker.connected)
        server.takeMessage(23, channel, "live-90", crypto.encryptToFile(CHAT_KEY, "Running late, ten minutes").blockingGet() as String)
        settle(30)
        texts(room.binding.recyclerChat).let { assertTrue("room shows $it", "Running late, ten minutes" in it) }
        // The Chats tab lists the room with the pushed text as its last message.
        val list = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerViewChatList)
        settle(30)
        server.stop()
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        assertTrue("chats show $rows", rows.any { "Sari" in it && "Running late, ten minutes" in it })
    }
}

package id.co.velrotro.app.page.chat.view

import androidx.recyclerview.widget.RecyclerView
import app.model.Channel
import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.repository.ChatService
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.CHAT_KEY
import start.releaseAppDatabase
import start.settle
import start.startSignedIn
import start.storeChatKey
import start.texts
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
        val server = startSignedIn()
        val app = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        // The chat's AES key, as the app keeps it; the other user's app sent the text under it.
        val crypto = storeChatKey()
        thread { koin.get<ChatService>().saveChannel(Channel(14, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Sari", "", listOf(1, 23), true, false, emptyList(), null, 0, false)) }.join()
        val room = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.createIntent(app, CreateChannelRequest2("Sari", "", listOf(1, 23), 14, ChannelType.DistinctChannelType))).setup().get()
        settle(30)
        // The room's app connected to the broker as user 1; the server pushes the other member's text to it.
        assertTrue("connected: ${server.broker.connected}", "1" in server.broker.connected)
        val payload = mapOf(
            "push_type" to "MESG", "channel_id" to 14, "channel_topic" to "", "channel_type" to "DISTINCT", "channel_avatar_url" to "",
            "channel_name" to "Sari", "client_message_id" to "live-90", "metadata" to "{}", "msg_type" to "TEXT",
            "message" to crypto.encryptToFile(CHAT_KEY, "Running late, ten minutes").blockingGet() as String,
            "sender_id" to 23, "sender_name" to "Sari", "sender_avatar_url" to "", "message_id" to 90, "created_at" to Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(),
            "sender_phone" to "+620000000023", "reply_message_id" to null, "previous_message_id" to 89
        )
        assertTrue(server.push(1, payload))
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

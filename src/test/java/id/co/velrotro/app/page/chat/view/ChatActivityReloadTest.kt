/*
 * Tests that a sent message stays shown when its server copy replaces the local copy. The message
 * is first stored as pending under "reply-1", and then SaveSentMessageMapper stores the server's
 * copy, which carries the same "reply-1" and the id 72 and is stamped later. The room must still
 * show "Sure" after both writes. Each write runs on a separate thread that is joined before the
 * main looper settles, and the server comes from ServerBeforeApp.
 */
package id.co.velrotro.app.page.chat.view

import app.chat.message.ChatMessage
import app.mapper.SaveSentMessageMapper
import app.model.Channel
import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.model.Message
import app.repository.ChatService
import chat.message.MessageType
import chat.message.SortOrder
import id.co.velrotro.app.data.remote.response.ApiMessage
import id.co.velrotro.app.repository.ChatRepositoryImpl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.CHAT_KEY
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeChatKey
import start.storeSession
import start.texts
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ChatActivityReloadTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun theRoomStaysFilledWhenTheServersCopyOfASentMessageComesBackASecondLater() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app)
        val koin = GlobalContext.get()
        storeSession()
        val crypto = storeChatKey()
        // A stored room with no messages yet; the user's first message in it is the one sent.
        thread { koin.get<ChatService>().saveChannel(Channel(16, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Dewi", "", listOf(1, 2), true, false, emptyList(), null, 0, false)) }.join()
        val screen = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.createIntent(app, CreateChannelRequest2("Dewi", "", listOf(1, 2), 16, ChannelType.DistinctChannelType))).setup()
        val room = screen.get()
        settle(30)

        // The message stored while it waits for the server, then the server's copy (SaveSentMessageMapper), stamped a second later.
        val repository = koin.get<ChatService>() as ChatRepositoryImpl
        // Takes the current second plus 400 ms: if the time is 10:00:05.700, sentAt becomes
        // 10:00:05.400.
        val sentAt = Instant.now().truncatedTo(ChronoUnit.SECONDS).plusMillis(400)
        // The local copy is stored for channel 16 and sender 1 under "reply-1", read and not
        // deleted, with sendingState Greater; blockingAwait holds the thread until the write
        // completes.
        thread { repository.saveMessages(listOf(Message(null, 16, 1, null, "reply-1", MessageType.TextType, "Sure", ChatMessage.Parser.parse("TEXT", "{}", "Sure"),
            Date.from(sentAt), Date.from(sentAt), isRead = true, sendingState = SortOrder.Greater, isDeleted = false))).blockingAwait() }.join()
        settle(30)
        texts(room.binding.recyclerChat).let { assertTrue("room shows $it", "Sure" in it) }
        // Truncating again and adding a second turns 10:00:05.400 into 10:00:06, so the server's
        // stamp is 600 ms after the local one.
        val serverAt = sentAt.truncatedTo(ChronoUnit.SECONDS).plusSeconds(1).toString()
        // The server's copy carries the same "reply-1", and its content is encrypted under
        // CHAT_KEY as the server would return it; toMessage converts it, and the mapper stores it.
        thread { SaveSentMessageMapper(repository)(ApiMessage(16, "reply-1", serverAt, 72, 0, crypto.encryptToFile(CHAT_KEY, "Sure").blockingGet() as String,
            "{}", "TEXT", null, 1, serverAt).toMessage()).blockingGet() }.join()
        settle(30)

        val shown = texts(room.binding.recyclerChat)
        // The activity is taken down before the server stops, after the shown texts have been
        // read.
        screen.pause().stop().destroy()
        server.stop()
        assertTrue("room shows $shown", "Sure" in shown)
    }
}

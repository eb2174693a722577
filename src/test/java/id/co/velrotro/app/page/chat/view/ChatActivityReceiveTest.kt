/*
 * Tests that opening a one-to-one room fetches the messages newer than the stored sync point.
 * Message 62 shows its decrypted text, and message 63, marked retracted on the server, shows as
 * deleted with its text hidden. The channel is saved through ChatService with 61 as its sync point
 * before the activity is built, and the server comes from ServerBeforeApp.
 */
package id.co.velrotro.app.page.chat.view

import app.model.Channel
import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.repository.ChatService
import id.co.velrotro.app.page.group.settleUntil
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.chat
import start.CHAT_KEY
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.storeChatKey
import start.storeSession
import start.texts
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ChatActivityReceiveTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun anotherUsersMessagesOnTheServerShowWhenTheRoomOpensARetractedOneAsDeleted() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java)
        storeSession()
        val koin = GlobalContext.get()
        // The other user's app sealed the text under the chat's AES key, which the app keeps.
        val key = storeChatKey()
        // Message 62 is in channel 12 and sent by user 2, the other member of the room.
        server.addMessage(62, 12, 2, "TEXT", key.encryptToFile(CHAT_KEY, "See you at noon").blockingGet() as String)
        // A later one that its sender deleted for everyone: the server answers it as retracted.
        server.addMessage(63, 12, 2, "TEXT", key.encryptToFile(CHAT_KEY, "Wrong chat, sorry").blockingGet() as String)
        // Only id 63 is retracted; 62 stays a normal message.
        server.chat.retracted.add(63)
        // The room is stored as synced up to message 61; nothing of it is stored yet.
        thread {
            koin.get<ChatService>().saveChannel(Channel(12, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Budi", "", listOf(1, 2), true, false, emptyList(), 61, 0, false))
        }.join()

        val request = CreateChannelRequest2("Budi", "", listOf(1, 2), 12, ChannelType.DistinctChannelType)
        val room = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, request)).setup().get()
        // The wait is for the placeholder of the later message, 63.
        settleUntil { "This message was deleted" in texts(room.binding.recyclerChat) }

        val shown = texts(room.binding.recyclerChat)
        server.stop()
        // All three conditions are needed: the first text shows, the placeholder shows, and the
        // retracted text is absent rather than shown beside the placeholder.
        assertTrue("room shows $shown", shown.contains("See you at noon") && shown.contains("This message was deleted") && "Wrong chat, sorry" !in shown)
    }
}

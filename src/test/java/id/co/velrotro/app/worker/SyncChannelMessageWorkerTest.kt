/*
 * Checks the one-channel message sync worker end to end. The server holds messages 90 and 91 for
 * channel 14, and the phone holds message 89. trackError(14) schedules the sync, and the work is
 * then run by its name. Afterwards the stored texts are read through MessageDao and the unread
 * count through ChannelDao, on a thread joined before the asserts.
 */
package id.co.velrotro.app.worker

import androidx.work.ListenableWorker
import app.chat.message.ChatMessage
import app.data.dao.ChannelDao
import app.data.dao.MessageDao
import app.model.Channel
import app.model.ChannelType
import app.model.Message
import app.repository.ChatService
import app.repository.EventTracker
import chat.message.MessageType
import chat.message.SortOrder
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.CHAT_KEY
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.runWork
import start.storeChatKey
import start.storeSession
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class SyncChannelMessageWorkerTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    /** Syncing one channel stores the server's messages after its sync point beside the stored ones and counts the unread (the others' only). */
    @Test
    fun syncingAChannelStoresItsNewMessagesAndKeepsTheOldOnes() {
        bindServices(RuntimeEnvironment.getApplication(), MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        val koin = GlobalContext.get()
        val crypto = storeChatKey()
        // Bodies go to the server encrypted with the chat key; the plain texts asserted below show
        // that the sync decrypts them before storing.
        server.addMessage(90, 14, 23, "TEXT", crypto.encryptToFile(CHAT_KEY, "Are you coming?").blockingGet() as String)
        server.addMessage(91, 14, 1, "TEXT", crypto.encryptToFile(CHAT_KEY, "On my way").blockingGet() as String) // the user's own, sent from another phone
        thread {
            val chats = koin.get<ChatService>()
            // Message 89 is already stored here, so of the server's messages only 90 and 91 come
            // after it and are new.
            chats.saveChannel(Channel(14, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Sari", "", listOf(1, 23), true, false, emptyList(), 89, 0, false))
            chats.saveMessage(Message(89L, 14, 23, null, "c89", MessageType.TextType, "See you", ChatMessage.Parser.parse("TEXT", "{}", null),
                Date(89_000), Date(89_000), true, sendingState = SortOrder.Equal, isDeleted = false))
        }.join()
        // This schedules the work named sync-message-for-14 that runWork runs next.
        koin.get<EventTracker>().trackError(14)
        val result = runWork("sync-message-for-14")
        var stored = emptyList<String>()
        var unread = -1
        thread {
            stored = koin.get<MessageDao>().observeMessagesOf(14).blockingGet().map { it.message }
            unread = koin.get<ChannelDao>().observeUnreadCount(14).blockingFirst() ?: -1
        }.join()
        assertEquals(ListenableWorker.Result.success(), result)
        // Compared as sets, so the order the DAO returns the messages in does not matter; the old
        // message 89 must survive beside the two synced ones.
        assertEquals(setOf("See you", "Are you coming?", "On my way"), stored.toSet())
        // One, not two: of the new messages only 90, from user 23, counts as unread; 91 is the
        // user's own, sent as user 1.
        assertEquals(1, unread)
    }
}

/*
 * Tests mentions in a group room. Typing "@bu" lists the members whose names match, a tap writes
 * the full name into the input, and the message that is finally sent carries the picked member's
 * id. Each member is set up twice, as a server user and as a Contacts row, and the group is saved
 * through ChatService before the room opens. The send is completed by running the retry worker
 * directly against the server that ServerBeforeApp provides.
 */
package id.co.velrotro.app.page.chat.view

import app.model.Channel
import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.repository.ChatService
import id.co.velrotro.app.data.database.VelroTroDatabase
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
import server.social
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeChatKey
import start.storeSession
import start.texts
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ChatActivityMentionTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aMemberPickedAfterTheAtSignIsMentionedInTheSentMessage() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        storeChatKey()
        val koin = GlobalContext.get()
        // Two of the three names start with "Bu", so the filter must keep Budi and Bunga and drop
        // Citra.
        val members = listOf(2 to "Budi", 3 to "Citra", 4 to "Bunga")
        members.forEach { (user, name) ->
            server.social.addUser(user, name, "+62000000000$user")
            koin.get<VelroTroDatabase>().openHelper.writableDatabase.execSQL(
                "INSERT INTO Contacts (user_id, is_approve, is_import, is_delete, approve_at, created_at, phone, nickname, avatar_url, is_online) VALUES (?, 1, 0, 0, 0, 0, ?, ?, '', 0)",
                arrayOf<Any>(user, "+62000000000$user", name))
        }
        val channelId = server.social.addChannel("GROUP", "Trip", listOf(1, 2, 3, 4)).id
        // saveChannel runs on its own thread, which is joined, so the channel is stored before the
        // activity is built.
        thread { koin.get<ChatService>().saveChannel(Channel(channelId, "", ChannelType.GroupType, Date(1000), Date(2000), "Trip", "", listOf(1, 2, 3, 4), true, false, emptyList(), null, 0, false)) }.join()
        val room = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.createIntent(app, CreateChannelRequest2("Trip", "", listOf(1, 2, 3, 4), channelId, ChannelType.GroupType))).setup().get()
        settle(30)

        room.binding.messageInput.setText("see you @bu")
        // "see you @bu" is 11 characters, so the caret sits at the end and "@bu" lies right before
        // it.
        room.binding.messageInput.setSelection(11)
        settle(20)
        val list = room.binding.recyclerMention
        // The list is measured and laid out by hand, which gives it rows that texts can read.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The names are sorted because the assertion checks which names appear, not their order.
        assertEquals(listOf("Budi", "Bunga"), texts(list).sorted())
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Budi") }.performClick()
        settle(10)
        // The picked name replaces "bu", and a trailing space follows it.
        assertEquals("see you @Budi ", room.binding.messageInput.text.toString())
        room.binding.sendButton.performClick()
        settle(20)

        // WorkManager hands the retry work its parameters and runs it on its own threads; here it is run as it would be.
        val executor = java.util.concurrent.Executors.newSingleThreadExecutor()
        val done = { _: Any?, _: Any?, _: Any? -> androidx.work.impl.utils.futures.SettableFuture.create<Void>().apply { set(null) } }
        val params = androidx.work.WorkerParameters(java.util.UUID.randomUUID(), androidx.work.Data.EMPTY, emptyList(), androidx.work.WorkerParameters.RuntimeExtras(), 0, 0, executor,
            kotlin.coroutines.EmptyCoroutineContext, androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(executor), androidx.work.DefaultWorkerFactory, done, done)
        id.co.velrotro.app.worker.ContinuousRetryMessageWorker(app, params).createWork().blockingGet()
        val sent = server.chatMessages.single()
        // Spaces are stripped so that the check holds for any JSON spacing; [2] is Budi alone.
        assertTrue(sent.metadata, sent.metadata.replace(" ", "").contains("\"mention_user_ids\":[2]"))
    }
}

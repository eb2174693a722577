/*
 * Tests read receipts in a group room. Both tests share openGroupWith, which sets up the group
 * Trip with message 62 waiting on the server and the room stored as synced up to 61. The first
 * test has user 2 send the message, runs the read work the room scheduled, and checks that the
 * server records user 1 as having read 62. The second test has user 1 send the message and has
 * Budi read it on the server. It then long-presses the message and opens the read record screen
 * from its menu, which must list Budi alone.
 */
package id.co.velrotro.app.page.chat.view

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.work.ListenableWorker
import app.model.Channel
import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.repository.ChatService
import id.co.velrotro.app.R
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.page.readrecord.ReadRecordActivity
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.chat
import server.pushes
import server.social
import start.CHAT_KEY
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.runWork
import start.settle
import id.co.velrotro.app.page.group.settleUntil
import start.storeChatKey
import start.storeSession
import start.texts
import java.time.Duration
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ChatActivityReadRecordTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aGroupMessageShownInTheRoomIsReportedRead() {
        val (channelId, room) = openGroupWith(2, "See you at the station")
        // The read work the room scheduled, run as WorkManager would: the server keeps the read and tells the others.
        assertEquals(ListenableWorker.Result.success(), runWork("resend_read_notification:$channelId"))
        // The key is the channel paired with reader 1; the value 62 is the id of the only message.
        assertEquals(62L, server.pushes.read[channelId to 1])
        assertEquals(true, texts(room.binding.recyclerChat).contains("See you at the station"))
    }

    @Test
    fun whoReadMyGroupMessageListsTheMemberWhoReadIt() {
        val (channelId, room) = openGroupWith(1, "Tickets are booked")
        // The members as the app learns them (a JOIN_CHANNEL push), then Budi reads the message on his phone.
        server.push(1, mapOf("push_type" to "JOIN_CHANNEL", "channel_id" to channelId, "user_ids" to listOf(2, 3)))
        settle(30)
        // Budi, user 2, reads up to message 62; Citra, user 3, never reads, so she must not be
        // listed.
        server.chat.read(channelId, 2, 62)
        settle(30)
        longPress(room, "Tickets are booked")
        // The long press sets stateHolder; performIdentifierAction runs the readRecord item as a
        // tap would.
        room.stateHolder!!.menu.performIdentifierAction(R.id.readRecord, 0)
        val opened = shadowOf(room).nextStartedActivity
        val records = Robolectric.buildActivity(ReadRecordActivity::class.java, opened).setup().get()
        val read = records.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerRecord)
        // The list is measured and laid out again on every pass, so rows that arrive late are
        // counted; the loop ends once texts finds any row, up to the limit passed.
        settleUntil(60) { read.measure(0, 0); read.layout(0, 0, 1080, 1920); texts(read).isNotEmpty() }
        assertEquals(listOf("Budi"), texts(read))
    }

    /** The group Trip of user 1 with Budi (2) and Citra (3), stored as synced up to 61; message 62 of [senderId] waits on the server. */
    private fun openGroupWith(senderId: Int, text: String): Pair<Int, ChatActivity> {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        server.social.addUser(2, "Budi", "+620000000002")
        server.social.addUser(3, "Citra", "+620000000003")
        val channel = server.social.addChannel("GROUP", "Trip", listOf(1, 2, 3))
        // replaceAll moves the join time of every member of the channel to a minute before now.
        channel.joinedAt.replaceAll { _, _ -> server.date(System.currentTimeMillis() - 60_000) }
        // storeChatKey stores the key and returns the crypto that encrypts the text under
        // CHAT_KEY, as the sender's app would.
        server.addMessage(62, channel.id, senderId, "TEXT", storeChatKey().encryptToFile(CHAT_KEY, text).blockingGet() as String)
        val koin = GlobalContext.get()
        // Contacts rows, inserted by SQL, give ids 2 and 3 their nicknames.
        listOf(2 to "Budi", 3 to "Citra").forEach { (user, name) ->
            koin.get<VelroTroDatabase>().openHelper.writableDatabase.execSQL(
                "INSERT INTO Contacts (user_id, is_approve, is_import, is_delete, approve_at, created_at, phone, nickname, avatar_url, is_online) VALUES (?, 1, 0, 0, 0, 0, ?, ?, '', 0)",
                arrayOf<Any>(user, "+62000000000$user", name))
        }
        thread {
            // The 61 here is the sync point that the KDoc names, one below the waiting message 62.
            koin.get<ChatService>().saveChannel(Channel(channel.id, "", ChannelType.GroupType, Date(1000), Date(2000), "Trip", "", listOf(1, 2, 3), true, false, emptyList(), 61, 0, false))
        }.join()
        val request = CreateChannelRequest2("Trip", "", listOf(1, 2, 3), channel.id, ChannelType.GroupType)
        // The settle runs after the activity is built and before it is returned.
        return channel.id to Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, request)).setup().get().also { settle(30) }
    }

    /** Holds a finger on the message showing [text] past the long-press time, then lifts it. */
    private fun longPress(room: ChatActivity, text: String) {
        val list = room.binding.recyclerChat
        settleUntil(60) { texts(list).contains(text) }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
        // The touch point is the row's center. row.left and row.top are relative to the list,
        // which is where the events are dispatched.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // While the finger is down, the main looper advances 100 ms past the long-press timeout,
        // so the long press fires before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        // Reusing the down time makes the UP end the same gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        settle(30)
    }
}

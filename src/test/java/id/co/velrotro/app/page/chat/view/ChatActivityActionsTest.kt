package id.co.velrotro.app.page.chat.view

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.model.Channel
import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.repository.ChatService
import id.co.velrotro.app.R
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.page.group.settleUntil
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.chat
import server.social
import start.CHAT_KEY
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeChatKey
import start.storeSession
import start.texts
import java.time.Duration
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ChatActivityActionsTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aLongPressedMessageDeletedForMeLeavesTheRoom() {
        val room = openRoomWith(62, 1, "Delete me later", 14)
        longPress(room, "Delete me later")
        val menu = room.stateHolder!!.menu
        assertTrue(menu.findItem(R.id.delete).isVisible)
        menu.performIdentifierAction(R.id.delete, 0)
        settle(30)
        // The room asks to confirm; the message is mine and recent: delete for me, not for everyone.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textNegativeButton).performClick()
        settleUntil(60) { "Delete me later" !in texts(room.binding.recyclerChat) }

        val shown = texts(room.binding.recyclerChat)
        val stored = GlobalContext.get().get<VelroTroDatabase>().openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM Messages WHERE channel_id = ? AND id = ?", arrayOf<Any>(14, 62)).use { it.moveToFirst(); it.getInt(0) }
        assertFalse("room shows $shown", shown.contains("Delete me later"))
        assertEquals(0, stored)
    }

    @Test
    fun anotherMembersMessageDeletedForMeLeavesTheRoomAndTheServersPages() {
        val room = openRoomWith(65, 2, "See you at eight", 15)
        longPress(room, "See you at eight")
        room.stateHolder!!.menu.performIdentifierAction(R.id.delete, 0)
        settle(30)
        // Not mine: the dialog offers delete for me only.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textPositiveButton).performClick()
        settleUntil(60) { 65L !in server.messageIds(15) && "See you at eight" !in texts(room.binding.recyclerChat) }
        assertFalse(65L in server.messageIds(15))
        texts(room.binding.recyclerChat).let { assertFalse("room shows $it", "See you at eight" in it) }
    }

    @Test
    fun aRecentMessageOfMineDeletedForEveryoneIsRetractedOnTheServer() {
        val channel = server.social.addChannel("DISTINCT", "Budi", listOf(1, 2)).id
        // Sent a minute ago from this account (the server's copy); the room fetches it as sent.
        val sent = server.takeMessage(1, channel, "mine-1", storeChatKey().encryptToFile(CHAT_KEY, "Wrong chat, sorry").blockingGet() as String)
        val room = openRoomWith(sent.id, 1, null, channel)
        longPress(room, "Wrong chat, sorry")
        room.stateHolder!!.menu.performIdentifierAction(R.id.delete, 0)
        settle(30)
        // Mine and recent: the dialog offers delete for everyone.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textPositiveButton).performClick()
        settleUntil(60) { sent.id in server.chat.retracted && "This message was deleted" in texts(room.binding.recyclerChat) }
        assertTrue(sent.id in server.chat.retracted)
        texts(room.binding.recyclerChat).let { assertTrue("room shows $it", "Wrong chat, sorry" !in it && "This message was deleted" in it) }
    }

    @Test
    fun aLongPressedMessageRepliedToIsQuotedAndTheReplyCarriesIt() {
        val room = openRoomWith(63, 2, "Lunch at noon?")
        longPress(room, "Lunch at noon?")
        room.stateHolder!!.menu.performIdentifierAction(R.id.reply, 0)
        settle(30)
        // The composer quotes the message answered.
        assertEquals(View.VISIBLE, room.binding.layoutReply.visibility)
        assertEquals("Lunch at noon?", room.binding.dateText.text.toString())

        room.binding.messageInput.setText("Yes")
        room.binding.sendButton.performClick()
        val replies = { GlobalContext.get().get<VelroTroDatabase>().openHelper.readableDatabase.query(
            "SELECT reply_message_id FROM Messages WHERE channel_id = ? AND message = ?", arrayOf<Any>(12, "Yes")
        ) }
        settleUntil(60) { replies().use { it.count > 0 } }
        val replyTo = replies().use { it.moveToFirst(); it.getLong(0) }
        assertEquals(63L, replyTo)
        assertEquals(View.GONE, room.binding.layoutReply.visibility)
    }

    @Test
    fun aLongPressedMessageCopiedIsOnTheClipboard() {
        // 66: the reply test's own message takes the server's next id (64), which this message must not overwrite.
        val room = openRoomWith(66, 2, "Gate code 4711", 13)
        longPress(room, "Gate code 4711")
        room.stateHolder!!.menu.performIdentifierAction(R.id.copy, 0)
        val clipboard = room.getSystemService(android.content.ClipboardManager::class.java)
        settleUntil(30) { clipboard.hasPrimaryClip() }
        assertEquals("Gate code 4711", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /**
     * Each case opens its own room: the server dates a message when it is added, and a room whose ids do not rise
     * with their dates (the cases run in their own order) pages past its newest id by date, round and round.
     *
     * A stored session and the room [channelId] synced up to message [id] - 1, whose message [id] of [senderId] waits on the server ([text]: added now).
     */
    private fun openRoomWith(id: Long, senderId: Int, text: String?, channelId: Int = 12): ChatActivity {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        val koin = GlobalContext.get()
        if (text != null) server.addMessage(id, channelId, senderId, "TEXT", storeChatKey().encryptToFile(CHAT_KEY, text).blockingGet() as String)
        thread {
            koin.get<ChatService>().saveChannel(Channel(channelId, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Budi", "", listOf(1, 2), true, false, emptyList(), id - 1, 0, false))
        }.join()
        val request = CreateChannelRequest2("Budi", "", listOf(1, 2), channelId, ChannelType.DistinctChannelType)
        return Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, request)).setup().get().also { settle(30) }
    }

    /** Holds a finger on the message showing [text] past the long-press time, then lifts it. */
    private fun longPress(room: ChatActivity, text: String) {
        val list = room.binding.recyclerChat
        settleUntil(60) { texts(list).contains(text) }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        settle(30)
    }
}

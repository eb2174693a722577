/*
 * Forwards one received text message from the chat with Budi to two targets, a group picked from
 * the forward screen's list and a friend found by search, and checks the server got it in both.
 * Setup adds users and three channels on the server, puts an encrypted message 70 in the first,
 * and saves the same three channels into the app's store before the room opens. The message row is
 * long-pressed, the room's forward menu item starts ForwardMessageActivity for a result, and that
 * screen is built from the same intent. The private press helper sends the down and up touches
 * with the main looper idled between them.
 */
package id.co.velrotro.app.page.chat.view

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.model.Channel
import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.repository.ChatService
import app.scan.CryptoResult
import id.co.velrotro.app.R
import id.co.velrotro.app.page.forward.view.ForwardMessageActivity
import id.co.velrotro.app.service.lifestyle.AddLifestylePostService
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
class ChatActivityForwardTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aMessageForwardedToAChatAndAGroupReachesBoth() {
        val app = RuntimeEnvironment.getApplication()
        // The lifestyle post service is bound as well as the broker's.
        bindServices(app, MqttService::class.java, AddLifestylePostService::class.java)
        storeSession()
        server.signIn("token", 1)
        val koin = GlobalContext.get()
        val social = server.social
        // Users 2, 6 and 7 are added; only Citra (6) becomes user 1's friend.
        listOf(2 to "Budi", 6 to "Citra", 7 to "Dodi").forEach { (id, name) -> social.addUser(id, name, "+62000000000$id") }
        social.befriend(1, 6)
        // Each channel's id is the one the server gives it, kept for the saved channels and the
        // assertions below.
        val from = social.addChannel("DISTINCT", "Budi", listOf(1, 2)).id
        val toCitra = social.addChannel("DISTINCT", "Citra", listOf(1, 6)).id
        val team = social.addChannel("GROUP", "Team", listOf(1, 6, 7), listOf(1)).id
        // The text is encrypted with CHAT_KEY, the key storeChatKey stores, and blockingGet waits
        // for the encrypted string.
        server.addMessage(70, from, 2, "TEXT", storeChatKey().encryptToFile(CHAT_KEY, "Meet at six").blockingGet() as String)
        thread {
            val chats = koin.get<ChatService>()
            // Budi's chat is saved as synced to 69, so message 70 is new to the room; the other
            // two channels have no synced id.
            chats.saveChannel(Channel(from, "", ChannelType.DistinctChannelType, Date(1000), Date(3000), "Budi", "", listOf(1, 2), true, false, emptyList(), 69, 0, false))
            chats.saveChannel(Channel(toCitra, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Citra", "", listOf(1, 6), true, false, emptyList(), null, 0, false))
            chats.saveChannel(Channel(team, "", ChannelType.GroupType, Date(1000), Date(1500), "Team", "", listOf(1, 6, 7), true, false, listOf(1), null, 0, false))
        }.join()
        val room = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.createIntent(app, CreateChannelRequest2("Budi", "", listOf(1, 2), from, ChannelType.DistinctChannelType))).setup().get()
        settle(30)
        val messages = room.binding.recyclerChat
        // The press is held 100 ms past the long-press timeout on the row showing the decrypted
        // text.
        press(messages, messages.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.first { "Meet at six" in texts(it) } }, ViewConfiguration.getLongPressTimeout() + 100L)
        // The forward item of the room's selection menu is run directly rather than clicked.
        room.stateHolder!!.menu.performIdentifierAction(R.id.forward, 0)
        // The room opens the forward screen with the picked message.
        val forward = Robolectric.buildActivity(ForwardMessageActivity::class.java, shadowOf(room).nextStartedActivityForResult.intent).setup().get()
        settle(30)
        val targets = forward.binding.channelList
        // The group from the list, then a friend found by name.
        (0 until targets.childCount).map { targets.getChildAt(it) }.first { "Team" in texts(it) }.performClick()
        // The search narrows the targets so the Citra row can be found among the shown children.
        forward.binding.searchEditText.setText("Cit")
        settle(10)
        (0 until targets.childCount).map { targets.getChildAt(it) }.first { "Citra" in texts(it) }.performClick()
        settle(5)
        forward.binding.buttonSend.performClick()
        settle(30)
        // Only user 1's messages count, which leaves out Budi's message 70.
        val sent = server.chatMessages.filter { it.senderId == 1 }
        assertEquals(setOf(toCitra, team), sent.map { it.channelId }.toSet())
        // Each forwarded body is encrypted; decrypting it with CHAT_KEY must give the original
        // text.
        assertEquals(listOf("Meet at six", "Meet at six"), sent.map { CryptoResult.decrypt(CHAT_KEY, it.message).value })
    }

    /** Holds a finger on [row] of [list] for [millis], then lifts it. */
    private fun press(list: android.view.View, row: android.view.View, millis: Long) {
        // The touch point is the row's centre in the list's coordinates.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        // Both events share one down time, so they form one gesture.
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Idling the main looper for millis moves its clock forward, so a long-press callback can
        // fire while the finger is down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        // settle lets the work started by the lift run.
        settle(10)
    }
}

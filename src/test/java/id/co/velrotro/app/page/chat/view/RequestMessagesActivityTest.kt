/*
 * Tests the list of chat requests: chats with users whose contact row is not approved.
 * openRequests seeds three users: Budi (41) is approved, while Eko (42) and Fajar (43) are not.
 * Each gets a DISTINCT channel on the server, a Contacts row, and a locally saved channel holding
 * one text message. It then opens MainActivity, taps textStrangerRequest and builds the requests
 * screen from the intent that was started. The channels map it fills, user id to server channel
 * id, is what the delete test uses to check membership on the server.
 */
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.social
import start.releaseAppDatabase
import start.settle
import start.bindServices
import start.storeSession
import start.texts
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class RequestMessagesActivityTest : start.ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun theRequestsListTheChatsOfNonFriendsAndOpenOne() {
        val requests = openRequests()
        val list = requests.binding.recyclerViewChatList
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        // Maps each name to whether any row shows that user's greeting. Only the two unapproved
        // users are expected, and the row texts are the failure message.
        assertEquals(rows.toString(), listOf(true, true, false), listOf("Fajar", "Eko", "Budi").map { name -> rows.any { "Hello from $name" in it } })
        // A non-friend's row shows the phone number rather than the name; a tap opens that chat.
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Hello from Eko" in texts(it) }.performClick()
        val chat = shadowOf(requests).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
    }

    @Test
    fun twoRequestsPickedAndDeletedAreLeftAndTheEmptyStateShows() {
        val requests = openRequests()
        val list = requests.binding.recyclerViewChatList
        // The first press is held past the long-press timeout (plus 100 ms) to start selection
        // mode. The second, a 10 ms tap, adds Fajar's row to the selection.
        touch(list, "Hello from Eko", android.view.ViewConfiguration.getLongPressTimeout() + 100L)
        touch(list, "Hello from Fajar", 10L)
        // Runs the delete item of the action mode's menu; the confirmation dialog's positive
        // button is pressed next.
        requests.actionMode!!.menu.performIdentifierAction(R.id.delete, 0)
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.textPositiveButton).performClick()
        settle(30)
        // The user left both chats on the server; the list is empty and says so.
        assertEquals(listOf(listOf(42), listOf(43)), listOf(42, 43).map { user -> server.social.members(channels.getValue(user)) })
        // No rows are left, and the empty-state group is visible.
        assertEquals(listOf(0, android.view.View.VISIBLE), listOf(list.childCount, requests.binding.groupNoMessages.visibility))
    }

    /** A friend (approved) and two users who wrote first (not approved), each with a chat holding an unread message; the requests opened from the chat list. */
    private fun openRequests(): RequestMessagesActivity {
        bindServices(org.robolectric.RuntimeEnvironment.getApplication(), org.eclipse.paho.android.service.MqttService::class.java, id.co.velrotro.app.service.lifestyle.AddLifestylePostService::class.java)
        storeSession()
        server.signIn("token", 1)
        val koin = GlobalContext.get()
        // Each triple is (user id, name, is_approve value): 1 is a friend, 0 is not.
        listOf(Triple(41, "Budi", 1), Triple(42, "Eko", 0), Triple(43, "Fajar", 0)).forEach { (user, name, approved) ->
            val id = server.social.addChannel("DISTINCT", name, listOf(1, user)).id.also { channels[user] = it }
            koin.get<VelroTroDatabase>().openHelper.writableDatabase.execSQL(
                "INSERT INTO Contacts (user_id, is_approve, is_import, is_delete, approve_at, created_at, phone, nickname, avatar_url, is_online) VALUES (?, ?, 0, 0, 0, 0, '', ?, '', 0)",
                arrayOf<Any>(user, approved, name))
            thread {
                val chats = koin.get<ChatService>()
                // updated_at is 2000 ms plus the user id, so each channel's time differs: 2041,
                // 2042 and 2043 ms.
                chats.saveChannel(Channel(id, "", ChannelType.DistinctChannelType, Date(1000), Date(2000L + user), name, "", listOf(1, user), true, false, emptyList(), null, 0, false))
                // Message ids are the user id times 10 (410, 420, 430), client ids are "c" plus
                // the user id, and both dates are the user id times 1000 ms.
                chats.saveMessage(Message(user * 10L, id, user, null, "c$user", MessageType.TextType, "Hello from $name",
                    ChatMessage.Parser.parse("TEXT", "{}", null), Date(user * 1000L), Date(user * 1000L), false, sendingState = SortOrder.Equal, isDeleted = false))
            }.join()
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(30)
        main.findViewById<android.view.View>(R.id.textStrangerRequest).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(RequestMessagesActivity::class.java.name, opened.component?.className)
        // The requests screen is settled once more after setup, so its list has rows before the
        // caller reads it.
        return Robolectric.buildActivity(RequestMessagesActivity::class.java, opened).setup().get().also { settle(30) }
    }

    /** The chat of each user, by user id. */
    private val channels = mutableMapOf<Int, Int>()

    /** Puts a finger on the row showing [text] for [millis], then lifts it. */
    private fun touch(list: RecyclerView, text: String, millis: Long) {
        // Picks the first visible row whose text contains [text]; it throws if no laid-out row
        // does.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
        // The touch goes to the row's centre, given in the list's coordinates because the row's
        // left and top are relative to the list.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val down = android.os.SystemClock.uptimeMillis()
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        // Moves the main looper's clock forward by [millis], so a long-press callback posted on
        // ACTION_DOWN fires when the hold is long enough.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))
        // ACTION_UP reuses the down time, so the gesture's length is the time idled above.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0))
        settle(10)
    }


}

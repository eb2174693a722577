/*
 * Checks that a group channel written straight into the app's store shows in the main screen's
 * chat list with its latest message, and that tapping the row opens its room with both stored
 * messages. The channel and messages are saved on a background thread, then MainActivity and, from
 * its recorded intent, ChatActivity are built under Robolectric. The local texts helper gathers
 * visible labels so rows can be found by their text.
 */
package id.co.velrotro.app.page.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChatMessage
import app.model.Channel
import app.model.ChannelType
import app.model.Message
import app.repository.ChatService
import chat.message.MessageType
import chat.message.SortOrder
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.releaseAppDatabase
import start.settle
import start.startSignedIn
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ChatListTest {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aStoredChannelShowsInTheChatsTabAndOpensWithItsMessages() {
        val server = startSignedIn()
        val chats = GlobalContext.get().get<ChatService>()
        // join() makes sure the channel and both messages are stored before the main screen is
        // built.
        thread { // the app stores off the main thread (Room refuses it)
            chats.saveChannel(Channel(5, "", ChannelType.GroupType, Date(1000), Date(2000), "Weekend trip", "", listOf(1, 2), true, false, listOf(1), null, 0, false))
            listOf(10L to "Who brings the tent?", 11L to "I will").forEach { (id, text) ->
                chats.saveMessage(Message(id, 5, 2, null, "c$id", MessageType.TextType, text, ChatMessage.Parser.parse("TEXT", "{}", null),
                    Date(id * 1000), Date(id * 1000), true, sendingState = SortOrder.Equal, isDeleted = false))
            }
        }.join()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(30)
        // The app's database is a process-wide singleton, so rooms stored by an earlier test may be listed too.
        val list = main.findViewById<RecyclerView>(R.id.recyclerViewChatList)
        // first throws if the row is not among the attached children.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Weekend trip" in texts(it) }
        // A group row puts the sender's name before the last message when the sender is a stored contact.
        assertTrue(texts(row).toString(), texts(row).any { it.endsWith("I will") })
        row.performClick()
        // Robolectric records the start without launching it, so the room is built from this
        // intent.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, opened.component?.className)

        val room = Robolectric.buildActivity(ChatActivity::class.java, opened).setup().get()
        settle(30)
        val shown = texts(room.binding.recyclerChat)
        // The server is stopped before the assertion, so a failing check does not leave it
        // running.
        server.stop()
        assertTrue(shown.toString(), shown.containsAll(listOf("Who brings the tent?", "I will")))
    }

    /**
     * Hidden views contribute nothing, and groups are walked depth-first in child order. Blank
     * texts are dropped, so the result is the visible labels in layout order.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}

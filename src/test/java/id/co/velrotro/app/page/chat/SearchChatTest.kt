/*
 * Checks that a word typed in SearchChatActivity lists a chat with matching messages and that
 * tapping that chat opens its results. From a result, a tap opens the chat room at that message.
 * Messages are stored locally before any activity is built. Each step then takes the intent that
 * the previous activity started and builds the next activity from it, settling in between. The
 * server started by startSignedIn is stopped before the final assertions.
 */
package id.co.velrotro.app.page.chat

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
import id.co.velrotro.app.page.group.settleUntil
import id.co.velrotro.app.page.searchchat.SearchChatActivity
import id.co.velrotro.app.page.searchchatdatail.SearchChatDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.releaseAppDatabase
import start.settle
import start.startSignedIn
import start.texts
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class SearchChatTest {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aWordTypedFindsAChatsMessagesAndATapListsThatChatsResults() {
        val server = startSignedIn()
        // Storage runs on a separate thread that is joined; blockingAwait waits until saveMessages
        // completes, so the search sees all three messages.
        thread {
            val chats = GlobalContext.get().get<ChatService>()
            chats.saveChannel(Channel(41, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Budi", "", listOf(1, 2), true, false, emptyList(), null, 0, false))
            // Two of the three texts contain "sunset"; the middle one must not match.
            val texts = listOf("See the sunset from the pier", "Lunch first?", "The sunset was late today")
            // Ids run 100 to 102 with client ids c-0 to c-2, and dates 10000 + i make each later
            // text newer.
            chats.saveMessages(texts.mapIndexed { i, text ->
                Message(100L + i, 41, 2, null, "c-$i", MessageType.TextType, text, ChatMessage.Parser.parse("TEXT", "{}", text),
                    Date(10_000L + i), Date(10_000L + i), true, sendingState = SortOrder.Equal, isDeleted = false)
            }).blockingAwait()
        }.join()
        val search = Robolectric.buildActivity(SearchChatActivity::class.java).setup().get()
        // Setting the text starts the search; settle(20) lets the results list fill.
        search.findViewById<android.widget.EditText>(R.id.editSearch).setText("sunset")
        settle(20)
        val results = search.findViewById<RecyclerView>(R.id.recyclerView)
        // The chat's row counts its matching messages; a tap opens that chat's results.
        val row = (0 until results.childCount).map { results.getChildAt(it) }.first { "Budi" in texts(it) }
        row.performClick()
        settle(5)
        val opened = shadowOf(search).nextStartedActivity
        assertEquals(SearchChatDetailActivity::class.java.name, opened.component?.className)
        assertEquals(41 to "sunset", opened.getIntExtra(SearchChatDetailActivity.KEY_CHANNEL_ID, 0) to opened.getStringExtra(SearchChatDetailActivity.KEY_KEYWORD))
        // That chat's results list its messages holding the word, newest first.
        val detail = Robolectric.buildActivity(SearchChatDetailActivity::class.java, opened).setup().get()
        settle(20)
        val hits = detail.findViewById<RecyclerView>(R.id.recyclerView)
        // The last text in each row is taken as the message body.
        val shown = (0 until hits.childCount).map { texts(hits.getChildAt(it)).last() }
        // Newest first: c-2 (date 10002) comes before c-0 (date 10000), and "Lunch first?" is
        // absent.
        assertEquals(listOf("The sunset was late today", "See the sunset from the pier"), shown)
        assertEquals("Messages (2)", detail.findViewById<android.view.View>(R.id.textMessageTitle).findViewById<android.widget.TextView>(R.id.textTitle).text.toString())
        // A tap on a hit opens that chat's room, which highlights the word and goes to the message.
        hits.getChildAt(1).performClick()
        val room = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        // Waits until the room's view model has a jump target before reading it.
        settleUntil { room.viewModel.jumpTarget.value != null }
        // Stopping here, before the assertions, means a failed assertion cannot leave the server
        // running.
        server.stop()
        // The highlight is expected as the pair (true, "sunset"), the word searched for.
        assertEquals(listOf<Any?>(41, "Budi", "c-0", Pair(true, "sunset")), listOf(room.chatRoomInfo.channelId, room.chatRoomInfo.name,
            room.viewModel.jumpTarget.value!!.first.clientMessageId, room.messageAdapter.highlight))
    }
}

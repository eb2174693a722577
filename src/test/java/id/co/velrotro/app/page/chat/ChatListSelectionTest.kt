/*
 * Drives multi-select in MainActivity's chat list with synthetic touches against the fake server,
 * checking that the action-mode menu follows the mute state of the picked chats. It also checks
 * that mute, unmute and delete reach both the server and the local Channels table. Each test signs
 * in, registers channels on the server and stores matching Channel rows, then builds the activity
 * and settles before touching any row. The private touch helper holds a finger down for a given
 * time, so the duration decides between a long press and a tap.
 */
package id.co.velrotro.app.page.chat

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import app.model.Channel
import app.model.ChannelType
import app.repository.ChatService
import chatlist.ChatListFragment
import id.co.velrotro.app.R
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.page.group.settleUntil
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
import server.chat
import start.releaseAppDatabase
import start.settle
import start.ServerBeforeApp
import id.co.velrotro.app.service.lifestyle.AddLifestylePostService
import start.bindServices
import start.storeSession
import org.eclipse.paho.android.service.MqttService
import org.robolectric.RuntimeEnvironment
import start.texts
import java.time.Duration
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ChatListSelectionTest : ServerBeforeApp() {

    /**
     * Runs releaseAppDatabase after every test.
     */
    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun twoChatsPickedInTheChatListAreMuted() {
        bindServices(RuntimeEnvironment.getApplication(), MqttService::class.java, AddLifestylePostService::class.java)
        storeSession()
        server.signIn("token", 1)
        val koin = GlobalContext.get()
        // Members are user 1 plus 31 + i, so Dewi's chat has user 31, Eko's 32 and Fajar's 33.
        val ids = listOf("Dewi", "Eko", "Fajar").mapIndexed { i, name ->
            val id = server.social.addChannel("DISTINCT", name, listOf(1, 31 + i)).id
            // The save runs on its own thread and is joined at once, so every row exists before
            // MainActivity is built; Date(2000L + id) gives each channel a distinct second date.
            thread { koin.get<ChatService>().saveChannel(Channel(id, "", ChannelType.DistinctChannelType, Date(1000), Date(2000L + id), name, "", listOf(1, 31 + i), true, false, emptyList(), null, 0, false)) }.join()
            id
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(30)
        val list = main.findViewById<RecyclerView>(R.id.recyclerViewChatList)
        // A long press starts the selection; a tap adds a second chat.
        touch(list, "Dewi", ViewConfiguration.getLongPressTimeout() + 100L)
        // Ten milliseconds is well under the long-press timeout, so this counts as a tap, which
        // adds Fajar to the selection the long press started.
        touch(list, "Fajar", 10L)
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<ChatListFragment>().single()
        // Selection keys are channel ids as strings, so the expected ids are converted before
        // comparing.
        assertEquals(setOf(ids[0], ids[2]).map { it.toString() }.toSet(), fragment.selectionTracker.selection.toSet())
        // None of them muted yet: the action mode offers delete and mute.
        val menu = fragment.actionMode!!.menu
        // The booleans follow the order delete, mute, unMute.
        assertEquals(listOf(true, true, false), listOf(R.id.delete, R.id.mute, R.id.unMute).map { menu.findItem(it).isVisible })
        menu.performIdentifierAction(R.id.mute, 0)
        settle(30)
        // Polls for up to 60 until the server's muted set for user 1 holds exactly the two picked
        // ids.
        settleUntil(60) { server.chat.muted[1] == setOf(ids[0], ids[2]) }
        assertEquals(setOf(ids[0], ids[2]), server.chat.muted[1])
        // Reads the table directly; generateSequence stops at the first null, which comes when the
        // cursor has no more rows, and ORDER BY keeps the list comparison stable.
        val stored = koin.get<VelroTroDatabase>().openHelper.readableDatabase
            .query("SELECT channel_id FROM Channels WHERE is_muted = 1 ORDER BY channel_id").use { c -> generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }
        assertEquals(listOf(ids[0], ids[2]), stored)
    }

    @Test
    fun aMutedChatPickedWithAnotherIsUnmutedAndTheOtherDeleted() {
        bindServices(RuntimeEnvironment.getApplication(), MqttService::class.java, AddLifestylePostService::class.java)
        storeSession()
        server.signIn("token", 1)
        val koin = GlobalContext.get()
        val ids = listOf("Dewi", "Eko").mapIndexed { i, name ->
            val id = server.social.addChannel("DISTINCT", name, listOf(1, 31 + i)).id
            // Unlike the first test, the flag after the member list and true is i == 0, so only
            // Dewi's stored chat starts muted.
            thread { koin.get<ChatService>().saveChannel(Channel(id, "", ChannelType.DistinctChannelType, Date(1000), Date(2000L + id), name, "", listOf(1, 31 + i), true, i == 0, emptyList(), null, 0, false)) }.join()
            id
        }
        // Seeds the server's side to match: user 1 has Dewi's chat muted; newKeySet yields a
        // concurrent set.
        server.chat.muted[1] = java.util.concurrent.ConcurrentHashMap.newKeySet<Int>().apply { add(ids[0]) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(30)
        val list = main.findViewById<RecyclerView>(R.id.recyclerViewChatList)
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<ChatListFragment>().single()
        // Dewi's chat is muted: picked alone, the action mode offers delete and unmute; unmute goes to the server.
        touch(list, "Dewi", ViewConfiguration.getLongPressTimeout() + 100L)
        val menu = fragment.actionMode!!.menu
        assertEquals(listOf(true, false, true), listOf(R.id.delete, R.id.mute, R.id.unMute).map { menu.findItem(it).isVisible })
        menu.performIdentifierAction(R.id.unMute, 0)
        settle(30)
        // Polls for up to 60 until the server's set for user 1 is empty.
        settleUntil(60) { server.chat.muted[1] == emptySet<Int>() }
        assertEquals(emptySet<Int>(), server.chat.muted[1])
        // Eko's chat picked and deleted, confirmed: the user leaves it on the server and it leaves the list.
        touch(list, "Eko", ViewConfiguration.getLongPressTimeout() + 100L)
        // The new long press on Eko starts a fresh selection, so the action mode is read again
        // rather than reusing the earlier menu.
        fragment.actionMode!!.menu.performIdentifierAction(R.id.delete, 0)
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.textPositiveButton).performClick()
        settle(30)
        // Leaving Eko's chat removes user 1 from it, leaving [32], while Dewi's keeps [1, 31].
        settleUntil(60) { ids.map { server.social.members(it) } == listOf(listOf(1, 31), listOf(32)) }
        assertEquals(listOf(listOf(1, 31), listOf(32)), ids.map { server.social.members(it) })
        val stored = koin.get<VelroTroDatabase>().openHelper.readableDatabase
            .query("SELECT channel_id, is_muted FROM Channels ORDER BY channel_id").use { c -> generateSequence { if (c.moveToNext()) c.getInt(0) to c.getInt(1) else null }.toList() }
        // Only Dewi's row remains, and is_muted is now 0 after the unmute.
        assertEquals(listOf(ids[0] to 0), stored)
    }

    /** Puts a finger on the row showing [text] for [millis], then lifts it. */
    private fun touch(list: RecyclerView, text: String, millis: Long) {
        // Picks the first visible row whose texts contain the name; first throws if no row shows
        // it.
        val row: View = (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        // One down time is shared by both events so they form a single gesture.
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Advancing the paused main looper lets the long-press callback run when millis exceeds
        // the timeout; a short hold leaves it unfired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        settle(10)
    }
}

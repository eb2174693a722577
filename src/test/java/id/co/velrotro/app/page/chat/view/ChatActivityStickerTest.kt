/*
 * Drives the chat room's sticker panel end to end: it signs the user in against a local ApiServer,
 * installs the bundled pack through CopyDefaultStickerService, writes channel 8 straight into the
 * Channels table, opens ChatActivity on it, then picks a sticker from the panel's grid. The picked
 * sticker is only sent once ContinuousRetryMessageWorker is run by hand, so the worker must run
 * after the click and before the server is read. The class shares one server, started before its
 * tests and stopped after them, and the checks cover the panel's tab, the grid's size and the
 * single message the server received.
 */
package id.co.velrotro.app.page.chat.view

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.StickerFragment
import app.model.ChannelType
import app.model.CreateChannelRequest2
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.service.CopyDefaultStickerService
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ApiServer
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.startApiServer
import start.storeChatKey
import start.storeSession

@RunWith(RobolectricTestRunner::class)
class ChatActivityStickerTest {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aStickerPickedFromThePanelIsSentToTheRoom() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java)
        storeSession("Chat User", "chat-token")
        server.signIn("chat-token", 1)
        storeChatKey()
        val db = GlobalContext.get().get<VelroTroDatabase>().openHelper
        // The bundled pack, as the app installs it for a new user.
        Robolectric.buildService(CopyDefaultStickerService::class.java, Intent(app, CopyDefaultStickerService::class.java)).create().startCommand(0, 1)
        // Counts the installed rows for pack 2 on each call, reading the database fresh every
        // time.
        fun installed() = db.readableDatabase.query("SELECT COUNT(*) FROM sticker WHERE pack_id = 2").use { it.moveToFirst(); it.getInt(0) }
        // The service installs the pack off the test thread, so this polls up to 50 times,
        // settling one step while fewer than 5 stickers are in. If the limit runs out it still
        // goes on, and the grid check of 5 below then fails.
        repeat(50) { if (installed() < 5) settle(1) }
        // The channel row is written before the room opens, so ChatActivity finds channel 8
        // locally. user_ids holds both members as the text "[1,2]".
        db.writableDatabase.execSQL(
            "INSERT INTO Channels (channel_id, avatar_url, channel_type, created_at, updated_at, name, topic, user_ids, is_shown, is_muted, admin_user_ids) VALUES (?, '', ?, 0, 0, ?, '', ?, 1, 0, '')",
            arrayOf<Any>(8, "DISTINCT", "Ann", "[1,2]")
        )
        // The request's channel id, 8, has to match the row inserted above, or the room opens a
        // different channel.
        val room = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, CreateChannelRequest2("Ann", "", listOf(1, 2), 8, ChannelType.DistinctChannelType))).setup().get()
        settle(20)

        room.binding.emojiButton.performClick()
        settle(20)
        assertEquals(View.VISIBLE, room.binding.layoutSticker.visibility)
        // One tab: the one pack on this phone.
        assertEquals(1, room.binding.tabLayout.tabCount)
        // The tab shows the pack's name and its tab icon.
        val tab = room.binding.tabLayout.getTabAt(0)!!
        // Tag, title and whether an icon is set are compared as one list, so a failure shows all
        // three at once.
        assertEquals(listOf<Any?>(0, "Hello", true), listOf(tab.tag, tab.text, tab.icon != null))
        val page = room.supportFragmentManager.fragments.first { it is StickerFragment }.requireView()
        // Walks the view tree depth first and collects every RecyclerView. It does not look inside
        // a RecyclerView it finds, and a plain view that is not a ViewGroup adds nothing.
        fun grids(view: View): List<RecyclerView> = if (view is RecyclerView) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { grids(g.getChildAt(it)) } }.orEmpty()
        // Takes the first grid that has an adapter, skipping any RecyclerView in the page that was
        // never given one.
        val grid = grids(page).first { it.adapter != null }
        assertEquals(5, grid.adapter!!.itemCount)
        // Child 1 is the second laid-out cell, which is the pack's second sticker when the grid is
        // scrolled to its start.
        grid.getChildAt(1).performClick()
        settle(20)
        // WorkManager hands the retry work its parameters and runs it on its own threads; here it is run as it would be.
        val executor = java.util.concurrent.Executors.newSingleThreadExecutor()
        // Returns a future that is already complete. It is passed as both updaters, so any
        // progress or foreground call from the worker returns at once.
        val done = { _: Any?, _: Any?, _: Any? -> androidx.work.impl.utils.futures.SettableFuture.create<Void>().apply { set(null) } }
        val params = androidx.work.WorkerParameters(java.util.UUID.randomUUID(), androidx.work.Data.EMPTY, emptyList(), androidx.work.WorkerParameters.RuntimeExtras(), 0, 0, executor,
            kotlin.coroutines.EmptyCoroutineContext, androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(executor), androidx.work.DefaultWorkerFactory, done, done)
        // blockingGet holds the test thread until the worker's work has finished.
        id.co.velrotro.app.worker.ContinuousRetryMessageWorker(app, params).createWork().blockingGet()

        // single() fails if the server got no message or more than one.
        val sent = server.chatMessages.single()
        assertEquals(listOf<Any>(8, 1, "STICKER"), listOf(sent.channelId, sent.senderId, sent.type))
        // The second sticker of the pack, as its metadata names it.
        assertEquals(true, sent.metadata.contains("\"sticker_pack_id\":2") && sent.metadata.contains("\"sticker_id\":202"))
    }

    companion object {
        private val server = ApiServer()

        @BeforeClass @JvmStatic fun startServer() { startApiServer(server) }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}

/*
 * Checks that a text sent to a blocked contact first asks the user to unblock, and that confirming
 * removes the block on the server. The block is set up on both sides: the shared server gets user
 * 2 and a block entry under user 1, and the local database gets Budi's contact row plus a
 * BlockedUser row. Channel 12 is saved through ChatService before ChatActivity opens on a matching
 * request. After send is tapped, the latest dialog's text is checked and its positive button
 * pressed, then the test waits for the server's block list to empty.
 */
package id.co.velrotro.app.page.chat.view

import android.view.View
import app.model.Channel
import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.repository.ChatService
import id.co.velrotro.app.R
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.page.group.settleUntil
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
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
class ChatActivityUnblockTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aTextToABlockedContactAsksToUnblockAndUnblockingReachesTheServer() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        storeChatKey()
        // The user blocked Budi (user 2), on the server and on the phone.
        server.social.addUser(2, "Budi", "+620000000002")
        server.social.blocked(1).add(2)
        val db = GlobalContext.get().get<VelroTroDatabase>().openHelper.writableDatabase
        db.execSQL("INSERT INTO Contacts (user_id, is_approve, is_import, is_delete, approve_at, created_at, phone, nickname, avatar_url, is_online) VALUES (2, 1, 0, 0, 0, 0, '+620000000002', 'Budi', '', 0)")
        db.execSQL("INSERT INTO BlockedUser (user_id) VALUES (2)")
        // The save runs on its own thread and is joined right away, so channel 12 is stored before
        // the activity is built.
        thread {
            GlobalContext.get().get<ChatService>().saveChannel(Channel(12, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Budi", "", listOf(1, 2), true, false, emptyList(), null, 0, false))
        }.join()
        val room = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.createIntent(app, CreateChannelRequest2("Budi", "", listOf(1, 2), 12, ChannelType.DistinctChannelType))).setup().get()
        settle(20)

        room.binding.messageInput.setText("Are you there?")
        room.binding.sendButton.performClick()
        settle(20)
        val prompt = ShadowDialog.getLatestDialog()
        // Both conditions go in one list, so a failure shows whether the dialog was missing, its
        // text was wrong, or both.
        assertEquals(listOf(true, true), listOf(prompt.isShowing, "Unblock this contact?" in texts(prompt.window!!.decorView)))
        prompt.findViewById<View>(R.id.textPositiveButton).performClick()
        settle(20)
        // Keeps settling for up to 60 steps until user 1's block list on the server is empty. The
        // assertion after it reports the set if it never empties.
        settleUntil(60) { server.social.blocked(1).toSet() == emptySet<Int>() }
        assertEquals(emptySet<Int>(), server.social.blocked(1).toSet())
    }
}

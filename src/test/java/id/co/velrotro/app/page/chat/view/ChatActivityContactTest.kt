/*
 * Drives a one-to-one room through sharing a friend as a contact card. Signed-in user 1 has
 * friends 6 and 8, and the room for chat 7 is written straight into the app's Channels table
 * before ChatActivity opens. The contact button starts the share-contact picker for a result; the
 * test builds that screen from the same intent, filters it by name, taps a row and hands the
 * picker's result back to the room. It then checks the stored Messages row and runs the queued
 * retry work, so the server receives the CONTACT message. The server is stopped once after the
 * class, and the database is released after each test.
 */
package id.co.velrotro.app.page.chat.view

import android.app.Activity
import app.model.ChannelType
import app.model.CreateChannelRequest2
import id.co.velrotro.app.R
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.page.sharecontact.ShareContactActivity
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.social
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeChatKey
import start.storeSession
import start.texts

@RunWith(RobolectricTestRunner::class)
class ChatActivityContactTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aFriendPickedFromTheContactButtonIsSentAsAContactCard() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java)
        storeSession()
        // The server accepts the token stored just above as user 1, which is the sender id the
        // last assertion expects.
        server.signIn("token", 1)
        storeChatKey()
        // Each phone number is the fixed prefix plus the id, so user 6 gets +620000000006. Ann (2)
        // is the room's other member and is never befriended.
        listOf(2 to "Ann", 6 to "Citra", 8 to "Cecep").forEach { (id, name) -> server.social.addUser(id, name, "+62000000000$id") }
        // Citra and Cecep are both friends of user 1, so both could be listed by the picker until
        // the search below narrows it.
        server.social.befriend(1, 6)
        server.social.befriend(1, 8)
        val db = GlobalContext.get().get<VelroTroDatabase>().openHelper.writableDatabase
        // Raw SQL inserts the room's channel row: id 7, DISTINCT, members 1 and 2 given as the
        // text [1,2], shown and not muted.
        db.execSQL("INSERT INTO Channels (channel_id, avatar_url, channel_type, created_at, updated_at, name, topic, user_ids, is_shown, is_muted, admin_user_ids) VALUES (?, '', ?, 0, 0, ?, '', ?, 1, 0, '')",
            arrayOf<Any>(7, "DISTINCT", "Ann", "[1,2]"))
        // The request names channel 7, the same id as the inserted row, so the room and the row
        // refer to one chat.
        val request = CreateChannelRequest2("Ann", "", listOf(1, 2), 7, ChannelType.DistinctChannelType)
        val room = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, request)).setup().get()
        settle(10)

        room.binding.contactButton.performClick()
        settle(5)
        // The picker is started for a result, so its reply must later go back to the room with
        // this same intent.
        val picking = shadowOf(room).nextStartedActivityForResult
        assertEquals(ShareContactActivity::class.java.name, picking.intent.component?.className)
        val picker = Robolectric.buildActivity(ShareContactActivity::class.java, picking.intent).setup().get()
        picker.binding.searchInput.setText("Cit")
        settle(10)
        val rows = picker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        val shown = (0 until rows.childCount).flatMap { texts(rows.getChildAt(it)) }
        // The assertion message prints every shown text if Cecep still appears after typing Cit.
        assertTrue("$shown", "Cecep" !in shown)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Citra" in texts(it) }.performClick()
        // Robolectric does not deliver results between activities, so the picker's result intent
        // is passed to the room by hand with RESULT_OK.
        shadowOf(room).receiveResult(picking.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        settle(10)

        // The room stores the contact card as its newest message, to be sent.
        val stored = db.query("SELECT message_type, metadata FROM Messages WHERE channel_id = ?", arrayOf<Any>(7))
            .use { it.moveToFirst(); it.getString(0) to it.getString(1) }
        assertEquals("CONTACT", stored.first)
        // The metadata must both name Citra and carry user_id 6 as JSON, which ties the card to
        // the picked friend.
        assertTrue(stored.second, stored.second.contains("Citra") && stored.second.contains("\"user_id\":6"))
        // The retry work the room enqueued sends it, run as WorkManager runs it.
        start.runWork("retry")
        // single() fails if the retry work sent nothing or sent more than one message.
        assertEquals(listOf<Any>(7, 1, "CONTACT"), server.chatMessages.single().let { listOf(it.channelId, it.senderId, it.type) })
    }
}

/*
 * Opens a stored one-to-one chat room and follows its header into the chat-info screens. A
 * friend's chat opens UserProfileActivity, and an official account's chat, marked by user_type 2,
 * opens OfficialAccountChatInfoActivity. Through these screens the tests check muting, deleting
 * through the options sheet, a profile missing on the server, the shared-media grid, and search
 * handed back to the room. The openRoom helper does the shared setup: it signs in, registers the
 * user, friendship and channel on the server, and writes matching Contacts and Channels rows. Each
 * info activity is built from the intent the room started for a result, and settle calls let the
 * screens load between steps.
 */
package id.co.velrotro.app.page.chat.info

import app.model.Channel
import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.repository.ChatService
import app.chatinfo.sheet.ChatInfoSheet
import id.co.velrotro.app.R
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.profile.view.UserProfileActivity
import id.co.velrotro.app.page.shared_media.SharedMediaActivity
import id.co.velrotro.app.page.shared_media.SharedMediaItem
import id.co.velrotro.app.service.lifestyle.AddLifestylePostService
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.chat
import server.social
import id.co.velrotro.app.page.group.settleUntil
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession
import start.texts
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ChatInfoTest : ServerBeforeApp() {

    /**
     * Runs releaseAppDatabase after every test.
     */
    @After
    fun releaseDatabase() = releaseAppDatabase()

    /** A stored 1:1 chat with [name] (user [user] of [userType]), a friend, and its room opened. */
    private fun openRoom(name: String, user: Int, userType: Int): Pair<ChatActivity, Int> {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java, AddLifestylePostService::class.java)
        storeSession()
        server.signIn("token", 1)
        val koin = GlobalContext.get()
        // The phone number is built from the user id, so each user gets a distinct number.
        server.social.addUser(user, name, "+628110000$user", userType = userType)
        server.social.befriend(1, user)
        val id = server.social.addChannel("DISTINCT", name, listOf(1, user)).id
        // The Contacts row is written with raw SQL so that user_type matches the server's; the
        // tests pass 1 for friends and 2 for official accounts.
        koin.get<VelroTroDatabase>().openHelper.writableDatabase.execSQL(
            "INSERT INTO Contacts (user_id, is_approve, is_import, is_delete, approve_at, created_at, phone, nickname, avatar_url, is_online, user_type) VALUES (?, 1, 0, 0, 0, 0, '', ?, '', 0, ?)",
            arrayOf<Any>(user, name, userType))
        // The channel save runs on its own thread and is joined, so the row exists before the room
        // is built.
        thread { koin.get<ChatService>().saveChannel(Channel(id, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), name, "", listOf(1, user), true, false, emptyList(), null, 0, false)) }.join()
        // The room is opened by intent for the same channel id, with members 1 and the other user.
        val room = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.createIntent(app, CreateChannelRequest2(name, "", listOf(1, user), id, ChannelType.DistinctChannelType))).setup().get()
        settle(30)
        return room to id
    }

    @Test
    fun aFriendsChatInfoShowsTheFriendAndMutesTheChat() {
        val (room, id) = openRoom("Budi", 2, 1)
        // A tap on the header overlay starts the info screen for a result.
        room.binding.overlayLayout.performClick()
        settle(20)
        val opened = shadowOf(room).nextStartedActivityForResult
        assertEquals(UserProfileActivity::class.java.name, opened.intent.component?.className)
        val info = Robolectric.buildActivity(UserProfileActivity::class.java, opened.intent).setup().get()
        settle(20)
        assertEquals("Budi", info.binding.textName.text.toString())
        info.binding.layoutMute.performClick()
        settle(20)
        // Polls for up to 60 until the server lists the channel as muted for user 1.
        settleUntil(60) { server.chat.muted[1]?.contains(id) == true }
        assertTrue(id in server.chat.muted.getValue(1))
        // After muting, the mute row's label reads the unmute string.
        assertEquals(info.getString(R.string.Btn_Unmute), info.binding.textMute.text.toString())
    }

    @Test
    fun theOptionsSheetDeletesTheChat() {
        val (room, id) = openRoom("Citra", 3, 1)
        room.binding.overlayLayout.performClick()
        settle(20)
        val info = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(room).nextStartedActivityForResult.intent).setup().get()
        settle(20)
        // This menu button opens the ChatInfoSheet, found next in the fragment manager.
        info.binding.imageReportMenu.performClick()
        settle(10)
        val sheet = info.supportFragmentManager.fragments.filterIsInstance<ChatInfoSheet>().single()
        // The sheet's buttons are read in the order block, delete, report.
        assertEquals(listOf("Block", "Delete", "Report"), listOf(R.id.buttonBlock, R.id.buttonDelete, R.id.buttonReport)
            .map { sheet.requireView().findViewById<android.widget.TextView>(it).text.toString() })
        sheet.requireView().findViewById<android.view.View>(R.id.buttonDelete).performClick()
        settle(10)
        val confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals("Are you sure you want to delete? This cannot be undone.", confirm.findViewById<android.widget.TextView>(R.id.textMessage).text.toString())
        confirm.findViewById<android.view.View>(R.id.textPositiveButton).performClick()
        settle(30)
        val stored = GlobalContext.get().get<VelroTroDatabase>().openHelper.readableDatabase
            .query("SELECT count(*) FROM Channels WHERE channel_id = ?", arrayOf<Any>(id)).use { it.moveToFirst(); it.getInt(0) }
        assertEquals(0, stored)
    }

    @Test
    fun anOfficialAccountsChatInfoShowsItsProfileAndMutesTheChat() {
        val (room, id) = openRoom("Warung Sehat", 4, 2)
        // The user is registered again after openRoom, this time with a website, for the profile
        // screen to show.
        server.social.addUser(4, "Warung Sehat", "+62811000004", userType = 2, website = "https://warung.example")
        room.binding.overlayLayout.performClick()
        settle(20)
        val opened = shadowOf(room).nextStartedActivityForResult
        // user_type 2 routes to the official-account screen instead of UserProfileActivity.
        assertEquals(OfficialAccountChatInfoActivity::class.java.name, opened.intent.component?.className)
        val info = Robolectric.buildActivity(OfficialAccountChatInfoActivity::class.java, opened.intent).setup().get()
        settle(30)
        assertEquals("Warung Sehat", info.binding.viewNicknameInContainer.textNickname.text.toString())
        val shown = texts(info.binding.root)
        // The shown texts are the failure message, so a miss prints what the screen did show.
        assertTrue(shown.toString(), "https://warung.example" in shown)
        // The chat has no photos or videos: its shared media row says so.
        assertEquals(listOf(SharedMediaItem.EmptyItem), info.sharedMediaAdapterLazy.value.currentList)
        info.binding.layoutMute.performClick()
        settle(20)
        settleUntil(60) { server.chat.muted[1]?.contains(id) == true }
        assertTrue(id in server.chat.muted.getValue(1))
    }

    @Test
    fun anOfficialAccountTheServerNoLongerHasSaysTheUserDoesNotExist() {
        val (room, _) = openRoom("Toko Lama", 5, 2)
        // The user is removed from the server only after the room is open, so it is the info
        // screen's own lookup that finds nothing.
        server.social.users.remove(5)
        room.binding.overlayLayout.performClick()
        settle(20)
        val info = Robolectric.buildActivity(OfficialAccountChatInfoActivity::class.java, shadowOf(room).nextStartedActivityForResult.intent).setup().get()
        // Polls for up to 60 until the not-exist string appears in the info screen.
        settleUntil(60) { info.getString(R.string.String_UserNotExist) in texts(info.binding.root) }
        assertTrue(texts(info.binding.root).toString(), info.getString(R.string.String_UserNotExist) in texts(info.binding.root))
    }
    @Test
    fun theSharedMediaEntryOpensTheChatsPhotos() {
        val (room, id) = openRoom("Dewi", 5, 1)
        // Builds an IMAGE payload whose thumb and full URLs both sit under the server's store URL,
        // with the given key as the path.
        val photo = { key: String -> """{"attachment":[{"thumb_url":"${server.chat.storeUrl}$key","url":"${server.chat.storeUrl}$key","width":2,"height":2,"caption":null,"sending_state":0}]}""" }
        // Two photos are taken around a text message; only the photos may appear in the grid.
        server.takeMessage(5, id, "p1", "", photo("chat/5/a.png"), "IMAGE")
        server.takeMessage(5, id, "t1", "hi", "{}", "TEXT")
        server.takeMessage(5, id, "p2", "", photo("chat/5/b.png"), "IMAGE")
        room.binding.overlayLayout.performClick()
        settle(20)
        val info = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(room).nextStartedActivityForResult.intent).setup().get()
        settle(20)
        info.binding.viewSharedMediaAbstract.secondaryView.performClick()
        settle(10)
        val grid = Robolectric.buildActivity(SharedMediaActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
        settle(30)
        // peek reads items without triggering loads, and mapNotNull drops anything that is not an
        // ImageItem.
        val photos = (0 until grid.adapter.itemCount).mapNotNull { grid.adapter.peek(it) as? SharedMediaItem.ImageItem }
        // Newest first: b.png, taken last, comes before a.png.
        assertEquals(listOf("chat/5/b.png", "chat/5/a.png"), photos.map { it.image.url.removePrefix(server.chat.storeUrl) })
    }

    @Test
    fun theChatInfosSearchOpensTheRoomsSearchAndAWordFindsItsMessages() {
        val (room, id) = openRoom("Toko Senja", 6, 2)
        thread {
            // Two of the three texts match "sunset", one of them capitalised, so the search must
            // ignore case.
            GlobalContext.get().get<ChatService>().saveMessages(listOf("The sunset sale starts today", "Open at nine", "Sunset boxes sold out").mapIndexed { i, text ->
                app.model.Message(200L + i, id, 6, null, "s-$i", chat.message.MessageType.TextType, text, app.chat.message.ChatMessage.Parser.parse("TEXT", "{}", text),
                    Date(10_000L + i), Date(10_000L + i), true, sendingState = chat.message.SortOrder.Equal, isDeleted = false)
            }).blockingAwait()
        }.join()
        room.binding.overlayLayout.performClick()
        settle(20)
        val opened = shadowOf(room).nextStartedActivityForResult
        val info = Robolectric.buildActivity(OfficialAccountChatInfoActivity::class.java, opened.intent).setup().get()
        settle(20)
        // The search row finishes the info screen with a result instead of opening a new activity.
        info.binding.layoutSearch.performClick()
        settle(5)
        assertTrue(info.isFinishing)
        // The result is passed to the room by hand through receiveResult, with the code and intent
        // the info screen set.
        shadowOf(room).receiveResult(opened.intent, shadowOf(info).resultCode, shadowOf(info).resultIntent)
        assertEquals(android.view.View.VISIBLE, room.binding.dateLayout.visibility)
        room.binding.plainInput.setText("sunset")
        // Waits until the room's list shows exactly the two matching messages.
        settleUntil { room.binding.mediaList.childCount == 2 }
        val hits = room.binding.mediaList
        // Compared as a set, so the order of the hits is not checked.
        assertEquals(setOf("The sunset sale starts today", "Sunset boxes sold out"), (0 until hits.childCount).map { texts(hits.getChildAt(it)).last() }.toSet())
    }
}

/*
 * Drives a chat room through its sticker panel into the pack list, then checks the list's order
 * and downloads one pack. signedIn seeds two server packs. A channel row is written straight into
 * the app database so ChatActivity can open that chat. The intent the chat starts is then used to
 * build DradeLorActivity. settle calls let the asynchronous loads finish between steps, and
 * downloaded waits for the stored row.
 */
package id.co.velrotro.app.page.sticker

import android.view.View
import app.analytics2.EventSection
import app.model.ChannelType
import app.model.CreateChannelRequest2
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.sticker.packlist.view.DradeLorActivity
import id.co.velrotro.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StickerRoutes
import start.settle
import start.storeChatKey
import start.texts

@RunWith(RobolectricTestRunner::class)
class DradeLorActivityTest : StickerStoreTest() {

    @Test
    fun theChatsAddStickerButtonListsThePacksAndDownloadsOne() {
        // The two packs differ in createdAt, so the expected order depends on it: Ducks (2_000)
        // comes before Bears (1_000).
        signedIn(StickerRoutes.Pack(17, "Bears", (171..175).toList(), createdAt = 1_000),
            StickerRoutes.Pack(18, "Ducks", (181..185).toList(), createdAt = 2_000))
        storeChatKey()
        // The raw insert uses channel id 8 and user ids [1,2], the same values as the
        // CreateChannelRequest2 below, so the chat screen finds a stored channel.
        GlobalContext.get().get<VelroTroDatabase>().openHelper.writableDatabase.execSQL(
            "INSERT INTO Channels (channel_id, avatar_url, channel_type, created_at, updated_at, name, topic, user_ids, is_shown, is_muted, admin_user_ids) VALUES (?, '', ?, 0, 0, ?, '', ?, 1, 0, '')",
            arrayOf<Any>(8, "DISTINCT", "Ann", "[1,2]"))
        val room = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.createIntent(app, CreateChannelRequest2("Ann", "", listOf(1, 2), 8, ChannelType.DistinctChannelType))).setup().get()
        settle(20)

        // The sticker panel's add button opens the sticker packs from the chat.
        room.binding.emojiButton.performClick()
        // Lets the opened sticker panel lay out before its add button is clicked.
        settle(10)
        room.binding.imageAddSticker.performClick()
        // The chat starts the pack list for a result, and the test reuses that intent, so the
        // entrance extra checked below is the one the chat sets.
        val opened = shadowOf(room).nextStartedActivityForResult
        assertEquals(1004, opened.requestCode)
        assertEquals(EventSection.CHAT, opened.intent.getSerializableExtra("entrance"))
        val packs = Robolectric.buildActivity(DradeLorActivity::class.java, opened.intent).setup().get()
        settle(30)
        val list = packs.binding.recyclerDradeLor
        assertEquals(listOf("Ducks", "Bears"), (0 until list.childCount).map { texts(list.getChildAt(it)).first() })

        // With newest first, child 1 is Bears, which is why pack 17 is the one awaited as
        // downloaded.
        list.getChildAt(1).findViewById<View>(R.id.imageDownload).performClick()
        assertEquals("Bears", downloaded(17))
    }
}

/*
 * Checks that the contact search matches part of a name across both friends and groups, and that
 * tapping a matched friend opens the chat screen on the server's distinct channel for the two
 * users. The test seeds users and a group on the server, builds the search activity, types a query
 * and reads the result list. It then clicks a row and compares the started intent with the channel
 * the server recorded.
 */
package id.co.velrotro.app.page.searchcontact

import android.content.Intent
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.group.signInWith
import id.co.velrotro.app.page.group.storeGroup
import id.co.velrotro.app.page.searchcontact.db.SearchContactActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.social
import start.ServerBeforeApp
import start.releaseAppDatabase
import start.settle
import start.texts

@RunWith(RobolectricTestRunner::class)
class SearchContactActivityTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun partOfANameFindsTheFriendWhoseChatOpens() {
        signInWith(server, "Sari", "Budi", "Saras")
        // A group whose name also starts with "Sar" must show beside the friends, while Budi must
        // not.
        storeGroup(server, "Sarapan club", listOf(1, 2, 3), admins = listOf(1))
        // The contact tab's search bar opens the search with a plain intent.
        val search = Robolectric.buildActivity(SearchContactActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SearchContactActivity::class.java)).setup().get()
        // The query is typed in lower case, so the asserted matches show that case is ignored.
        search.binding.searchEdit.setText("sar")
        settle(30)
        val list = search.binding.resultList
        texts(list).let { assertTrue("found $it", "Sari" in it && "Saras" in it && "Sarapan club" in it && "Budi" !in it) }
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Sari" in texts(it) }.performClick()
        id.co.velrotro.app.page.group.settleUntil(60) { shadowOf(search).peekNextStartedActivity() != null }
        server.stop()
        // Sari's chat: the distinct chat of the two, made on the server.
        val channel = server.social.channels.values.single { it.type == "DISTINCT" && it.members.toSet() == setOf(1, 2) }
        val chat = shadowOf(search).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
        assertEquals(channel.id, (chat.getSerializableExtra("create_channel_request") as app.model.CreateChannelRequest2).channelId)
    }
}

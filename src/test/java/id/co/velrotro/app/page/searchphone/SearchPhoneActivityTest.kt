/*
 * Checks the phone search. A number with no account shows the no-user message, and a known number
 * shows that user. The add button then makes them a friend and opens the chat on the server's
 * distinct channel for the pair. Each search is a typed number plus a click on the search button.
 * Where it can, the test waits on the view model's result rather than for a fixed time.
 */
package id.co.velrotro.app.page.searchphone

import android.content.Intent
import id.co.velrotro.app.page.group.signInWith
import id.co.velrotro.app.page.searchphone.view.SearchPhoneActivity
import app.model.CreateChannelRequest2
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.group.settleUntil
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
class SearchPhoneActivityTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aUserFoundByPhoneIsAddedAsAFriend() {
        signInWith(server, "Sari", "Budi", "Citra", friends = 2)
        // The add-friends hub's "by phone" row opens the search with a plain intent.
        val search = Robolectric.buildActivity(SearchPhoneActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SearchPhoneActivity::class.java)).setup().get()
        settle()
        // A number nobody has.
        search.binding.searchPhoneIdInputPhone.setText("81299999999")
        search.binding.searchPhoneBtnSearch.performClick()
        // searchResult turning into ContactEntry.Empty marks a finished search that matched no
        // one.
        settleUntil(60) { search.mainViewModel.searchResult.value == app.model.ContactEntry.Empty }
        // The no-user message is shown in the same nameText view that holds a found user's name.
        assertEquals(search.getString(id.co.velrotro.app.R.string.String_SearchNoUser), search.binding.nameText.text.toString())
        assertTrue(search.binding.nameText.isShown)
        settle() // past the search button's one-second throttle
        search.binding.searchPhoneIdInputPhone.setText("81200000004")
        search.binding.searchPhoneBtnSearch.performClick()
        settle(30)
        texts(search.binding.root).let { assertTrue("shows $it", "Citra" in it) }
        assertTrue(search.binding.nameText.isShown)
        search.binding.searchPhoneLayoutUserAdd.performClick()
        // The friend added, the result's chat step opens their chat.
        settleUntil(60) { shadowOf(search).peekNextStartedActivity() != null }
        server.stop()
        // Together with the channel check below, this ties the found user to user 4, the only
        // friend here who shares the distinct chat with user 1.
        assertEquals(setOf(2, 3, 4), server.social.friends.getValue(1).keys)
        val channel = server.social.channels.values.single { it.type == "DISTINCT" && it.members.toSet() == setOf(1, 4) }
        val chat = shadowOf(search).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
        assertEquals(channel.id, (chat.getSerializableExtra("create_channel_request") as CreateChannelRequest2).channelId)
    }
}

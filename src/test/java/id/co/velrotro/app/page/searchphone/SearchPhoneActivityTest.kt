package id.co.velrotro.app.page.searchphone

import android.content.Intent
import id.co.velrotro.app.page.group.signInWith
import id.co.velrotro.app.page.searchphone.view.SearchPhoneActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        search.binding.searchPhoneIdInputPhone.setText("81200000004")
        search.binding.searchPhoneBtnSearch.performClick()
        settle(30)
        texts(search.binding.root).let { assertTrue("shows $it", "Citra" in it) }
        search.binding.searchPhoneLayoutUserAdd.performClick()
        settle(30)
        server.stop()
        assertEquals(setOf(2, 3, 4), server.social.friends.getValue(1).keys)
    }
}

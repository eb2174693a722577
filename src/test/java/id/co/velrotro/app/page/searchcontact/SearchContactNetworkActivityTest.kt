package id.co.velrotro.app.page.searchcontact

import android.content.Intent
import android.graphics.Rect
import android.view.View
import id.co.velrotro.app.page.group.signInWith
import id.co.velrotro.app.page.searchcontact.network.SearchContactNetworkActivity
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
class SearchContactNetworkActivityTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun typedUsernamesFindTheServersUsersOrNone() {
        signInWith(server, "Sari", "Budi", "Citra")
        server.social.users.getValue(3).username = "budi.santoso"
        server.social.users.getValue(4).username = "citra_budiman"
        // The add-friends hub's "by username" row opens the search with a plain intent.
        val search = Robolectric.buildActivity(SearchContactNetworkActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SearchContactNetworkActivity::class.java)).setup().get()
        search.binding.editSearch.setText("bu")
        settle(10)
        search.binding.editSearch.setText("budi")
        settle(30)
        texts(search.binding.recyclerView).let { assertTrue("found $it", "Budi" in it && "Citra" in it && "Sari" !in it) }
        // The message of the short query before, still shown, lies clear of the results.
        val (state, results) = listOf(search.binding.layoutState, search.binding.recyclerView).map { view -> Rect().also { view.getGlobalVisibleRect(it) } }
        assertTrue("$state over $results", !Rect.intersects(state, results))
        search.binding.editSearch.setText("nobody")
        settle(30)
        server.stop()
        assertEquals(View.VISIBLE, search.binding.layoutState.visibility)
    }
}

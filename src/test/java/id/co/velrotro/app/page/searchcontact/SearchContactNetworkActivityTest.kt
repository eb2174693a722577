/*
 * Checks the username search against the server. A short query is never sent, and a query with no
 * match shows the empty-state layout. A later matching query hides that layout and lists the users
 * with one button each: Chat for a friend, Add for anyone else. The test drives the search box and
 * reads the queries the server recorded in usernameSearches.
 */
package id.co.velrotro.app.page.searchcontact

import android.content.Intent
import android.view.View
import android.widget.TextView
import id.co.velrotro.app.R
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
        signInWith(server, "Sari", "Budi", "Citra", friends = 2)
        // Both usernames contain "budi", so the final query is expected to find these two
        // accounts.
        server.social.users.getValue(3).username = "budi.santoso"
        server.social.users.getValue(4).username = "citra_budiman"
        // The add-friends hub's "by username" row opens the search with a plain intent.
        val search = Robolectric.buildActivity(SearchContactNetworkActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SearchContactNetworkActivity::class.java)).setup().get()
        search.binding.editSearch.setText("bud")
        settle(10)
        // A query under four characters is not sent.
        assertEquals(listOf<String>(), server.social.usernameSearches)
        search.binding.editSearch.setText("nobody")
        settle(30)
        assertEquals(View.VISIBLE, search.binding.layoutState.visibility)
        search.binding.editSearch.setText("budi")
        settle(30)
        server.stop()
        // Only the results show: the last query's "No results" is gone.
        assertTrue("shown: ${search.binding.textState.text}", search.binding.layoutState.visibility != View.VISIBLE)
        texts(search.binding.recyclerView).let { assertTrue("found $it", "Budi" in it && "Citra" in it && "Sari" !in it) }
        // Budi is a friend (Chat), Citra is not (Add).
        val rows = (0 until search.binding.recyclerView.childCount).map { search.binding.recyclerView.getChildAt(it) }
        // Rows are read in list order and each row keeps only its shown buttons, so ["Chat",
        // "Add"] requires exactly one visible button per row, with Budi's row above Citra's.
        assertEquals(listOf("Chat", "Add"), rows.flatMap { row -> listOf(R.id.buttonAdd, R.id.buttonChat)
            .map { row.findViewById<TextView>(it) }.filter { it.isShown }.map { it.text.toString() } })
    }
}

/*
 * Checks that a group rename made by another member reaches user 1's open chat list live. Once
 * user 1 is connected to the server's broker, user 2 renames the group through the REST API. The
 * list must then show the new name and no longer the old one.
 */
package id.co.velrotro.app.page.group

import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.ServerBeforeApp
import start.releaseAppDatabase
import start.settle
import start.texts

@RunWith(RobolectricTestRunner::class)
class GroupRenamedLiveTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aGroupRenamedByAnotherMemberShowsItsNewNameInTheChatList() {
        signInWith(server, "Sari", "Budi")
        val group = storeGroup(server, "Weekend trip", listOf(1, 2, 3), admins = listOf(2))
        val list = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerViewChatList)
        // Waiting for user 1's broker connection before the rename lets the pushed change reach
        // the open list.
        settleUntil(60) { "1" in server.broker.connected }
        assertTrue("connected: ${server.broker.connected}", "1" in server.broker.connected)
        // Sari renames the group on her phone; the server pushes the change to the members.
        server.signIn("token-sari", 2)
        assertEquals(200, server.callAs("token-sari", "PUT", "/v2/channels/$group", """{"name":"Beach trip","user_id":2}"""))
        // The lambda re-reads the list's current children on each call, so every check sees the
        // rows as they are bound at that moment.
        val rows = { (0 until list.childCount).map { texts(list.getChildAt(it)) } }
        settleUntil(60) { rows().any { "Beach trip" in it } }
        server.stop()
        rows().let { assertTrue("chats show $it", it.any { "Beach trip" in it } && it.none { "Weekend trip" in it }) }
    }
}

package id.co.velrotro.app.page.main.contact

import android.Manifest
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.group.signInWith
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
class ContactActivityTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun friendsAndGroupsAreListedAndTappingAFriendOpensTheirChat() {
        signInWith(server, "Sari", "Budi", "Citra", friends = 2)
        server.social.addChannel("GROUP", "Weekend trip", listOf(1, 2, 4), admins = listOf(4))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val screen = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        settle(30)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerContact)
        texts(list).let { assertTrue("rows $it", "Sari" in it && "Budi" in it && "Citra" !in it) }
        // The groups follow the friends, further down.
        // (they load on their own: scrolled to as they come in)
        repeat(50) { if ("Weekend trip" !in texts(list)) { list.scrollToPosition(list.adapter!!.itemCount - 1); settle(1) } }
        assertTrue("rows ${texts(list)}", "Weekend trip" in texts(list))
        list.scrollToPosition(0)
        settle(2)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Sari" in texts(it) }.performClick()
        settle(30)
        server.stop()
        assertEquals(listOf(listOf(1, 2)), server.social.channels.values.filter { it.type == "DISTINCT" }.map { it.members })
        assertEquals(ChatActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }
}

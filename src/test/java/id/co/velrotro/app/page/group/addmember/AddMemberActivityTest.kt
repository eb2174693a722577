/*
 * Opens the add-member picker for a group of users 1, 2 and 3, picks the rows of users 4 and 5,
 * and confirms. The server's member list must then become users 1 through 5, in that order.
 */
package id.co.velrotro.app.page.group.addmember

import android.content.Intent
import id.co.velrotro.app.page.group.signInWith
import id.co.velrotro.app.page.group.storeGroup
import org.junit.After
import org.junit.Assert.assertEquals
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
class AddMemberActivityTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun twoPickedFriendsJoinTheGroup() {
        // All four users become user 1's friends (ids 2 to 5), so the picker can list the two who
        // are outside the group.
        signInWith(server, "Sari", "Budi", "Citra", "Dewi")
        val group = storeGroup(server, "Weekend trip", listOf(1, 2, 3), admins = listOf(1))
        // The picker opens with the intent AddMemberOrWarnLambda builds for the group (group info's add row).
        val add = Robolectric.buildActivity(AddMemberActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AddMemberActivity::class.java).putExtra("channel_id", group)).setup().get()
        settle(30)
        val list = add.binding.messageList
        // Each name's row is the first attached child whose texts contain that name; first()
        // throws if the row is not laid out.
        listOf("Citra", "Dewi").forEach { name -> (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }.performClick() }
        add.binding.addButton.performClick()
        settle(30)
        server.stop()
        assertEquals(listOf(1, 2, 3, 4, 5), server.social.members(group))
    }
}

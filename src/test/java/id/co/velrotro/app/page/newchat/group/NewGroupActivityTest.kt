package id.co.velrotro.app.page.newchat.group

import android.content.Intent
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.group.signInWith
import id.co.velrotro.app.page.newchat.group.view.NewGroupActivity
import id.co.velrotro.app.page.newchat.groupcheck.view.NewGroupCheckActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
class NewGroupActivityTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun twoPickedFriendsAndANameMakeTheGroup() {
        signInWith(server, "Sari", "Budi", "Citra")
        // The new-chat screen's group entry opens the picker with a plain intent.
        val pick = Robolectric.buildActivity(NewGroupActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewGroupActivity::class.java)).setup().get()
        settle(30)
        val list = pick.binding.recyclerView
        listOf("Sari", "Budi").forEach { name -> (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }.performClick() }
        pick.binding.buttonNewGroupNext.performClick()
        settle()
        val check = Robolectric.buildActivity(NewGroupCheckActivity::class.java, shadowOf(pick).nextStartedActivity).setup().get()
        check.binding.editGroupName.setText("Book club")
        check.binding.buttonNewGroupCheck.performClick()
        settle(30)
        server.stop()
        val group = server.social.channels.values.single()
        assertEquals(listOf("GROUP", "Book club"), listOf(group.type, group.name))
        assertEquals(setOf(1, 2, 3), group.members.toSet())
        assertEquals(listOf(1), group.admins)
        assertEquals(ChatActivity::class.java.name, shadowOf(check).nextStartedActivity.component?.className)
    }
}

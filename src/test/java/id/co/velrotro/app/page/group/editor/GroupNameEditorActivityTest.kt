/*
 * Renames a group from its info screen: the info screen's name link starts the editor, which is
 * built here from that intent. A blank name must leave the server's name untouched. A real name
 * must update both the server's channel and the copy stored on the device.
 */
package id.co.velrotro.app.page.group.editor

import android.content.Intent
import id.co.velrotro.app.page.group.list.GroupMemberListActivity
import id.co.velrotro.app.page.group.signInWith
import id.co.velrotro.app.page.group.storeGroup
import id.co.velrotro.app.page.group.storedChannels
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

@RunWith(RobolectricTestRunner::class)
class GroupNameEditorActivityTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun theGroupIsRenamedFromItsInfoScreen() {
        signInWith(server, "Sari", "Budi")
        val group = storeGroup(server, "Weekend trip", listOf(1, 2, 3), admins = listOf(1))
        // The group's info screen, as the room's info button opens it; its name link opens the editor.
        val info = Robolectric.buildActivity(GroupMemberListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), GroupMemberListActivity::class.java).putExtra("channel_id", group)).setup().get()
        settle()
        info.binding.actionText.performClick()
        val editor = Robolectric.buildActivity(GroupNameEditorActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
        settle()
        // A blank name is refused: the server keeps the old one.
        editor.binding.editGroupName.setText("   ")
        editor.binding.buttonSave.performClick()
        settle()
        assertEquals("Weekend trip", server.social.channels.getValue(group).name)
        editor.binding.editGroupName.setText("Beach trip")
        editor.binding.buttonSave.performClick()
        settle(30)
        server.stop()
        assertEquals("Beach trip", server.social.channels.getValue(group).name)
        // storedChannels reads the channel as stored on the device, showing that the new name was
        // saved locally as well as on the server.
        assertEquals("Beach trip", storedChannels(group).single().name)
    }
}

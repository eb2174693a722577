/*
 * Walks through group creation on two screens: the friend picker, then the check screen that takes
 * a name and an avatar. It ends with a GROUP channel on the server and that group's chat started.
 * Each screen is built from the intent the previous one started, and the avatar comes through the
 * chooser sheet's gallery entry and a cropped photo. The test stops the server itself before
 * reading its channels.
 */
package id.co.velrotro.app.page.newchat.group

import android.content.Intent
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.group.signInWith
import id.co.velrotro.app.page.group.allowPhotos
import id.co.velrotro.app.page.group.pickAndCropAPhoto
import id.co.velrotro.app.page.group.settleUntil
import server.chat
import org.junit.Assert.assertTrue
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
        // Three friends are seeded; the first two, once picked, must come back as members 2 and 3
        // beside the signed-in user 1.
        signInWith(server, "Sari", "Budi", "Citra")
        // The new-chat screen's group entry opens the picker with a plain intent.
        val pick = Robolectric.buildActivity(NewGroupActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewGroupActivity::class.java)).setup().get()
        settle(30)
        val list = pick.binding.recyclerView
        // Next with no member picked does nothing.
        pick.binding.buttonNewGroupNext.performClick()
        settle()
        // Nothing was started, so an empty pick never reaches the check screen.
        assertEquals(null, shadowOf(pick).peekNextStartedActivity())
        listOf("Sari", "Budi").forEach { name -> (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }.performClick() }
        pick.binding.buttonNewGroupNext.performClick()
        settle()
        val check = Robolectric.buildActivity(NewGroupCheckActivity::class.java, shadowOf(pick).nextStartedActivity).setup().get()
        check.binding.editGroupName.setText("Book club")
        // The avatar opens the sheet; its Gallery's photo, cropped, is the group's avatar.
        allowPhotos()
        check.binding.imageAvatarGroup.performClick()
        settle(5)
        // single() requires exactly one chooser sheet among the check screen's fragments after the
        // avatar tap.
        check.supportFragmentManager.fragments.filterIsInstance<app.signup2.AvatarChooserSheet>().single().requireView()
            .findViewById<android.view.View>(id.co.velrotro.app.R.id.textGallery).performClick()
        pickAndCropAPhoto(check)
        // photoPath fills once the crop returns; the create button is pressed only after that, so
        // the avatar goes with the group.
        settleUntil { check.photoPath.isNotEmpty() }
        check.binding.buttonNewGroupCheck.performClick()
        // The screens it started (the gallery and the crop screen first, then the new group's chat).
        val started = mutableListOf<String?>()
        // Each polling round drains the started-intent queue with generateSequence, which stops at
        // the first null. Intents started in any round are therefore recorded until the chat
        // appears among them.
        settleUntil { generateSequence { shadowOf(check).nextStartedActivity }.forEach { started += it.component?.className }
            ChatActivity::class.java.name in started }
        server.stop()
        val group = server.social.channels.values.single()
        assertEquals(listOf("GROUP", "Book club"), listOf(group.type, group.name))
        // The avatar URL must end with the key of a file the server stored, tying it to the
        // uploaded photo.
        assertTrue("avatar ${group.avatarUrl}", group.avatarUrl.isNotEmpty() && server.chat.files.keys.any { group.avatarUrl.endsWith(it) })
        assertEquals(setOf(1, 2, 3), group.members.toSet())
        // Only the creator, user 1, is an admin.
        assertEquals(listOf(1), group.admins)
        assertTrue("started $started", ChatActivity::class.java.name in started)
    }
}

/*
 * Drives the group info screen under Robolectric against the test server that ServerBeforeApp
 * provides, and checks that each row's action reaches the server or opens the right screen. Every
 * case starts from openInfo, which signs user 1 in, stores a seven-member group and builds the
 * activity with the group id as its channel_id extra. The row helper then finds a row by its
 * layout type. After each action, settle and settleUntil give background work and the server time
 * before anything is asserted. One server serves the whole class and is stopped after the last
 * case, while the app database is released after each case.
 */
package id.co.velrotro.app.page.group.list

import android.content.Intent
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.editmembers.EditMembersActivity
import id.co.velrotro.app.page.group.addmember.AddMemberActivity
import id.co.velrotro.app.page.shared_media.SharedMediaActivity
import id.co.velrotro.app.page.shared_media.SharedMediaItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.social
import server.chat
import id.co.velrotro.app.page.group.signInWith
import id.co.velrotro.app.page.group.storeGroup
import id.co.velrotro.app.page.group.storedChannels
import id.co.velrotro.app.page.group.allowPhotos
import id.co.velrotro.app.page.group.pickAndCropAPhoto
import id.co.velrotro.app.page.group.settleUntil
import org.junit.AfterClass
import start.ServerBeforeApp
import start.releaseAppDatabase
import start.settle
import start.texts

@RunWith(RobolectricTestRunner::class)
class GroupMemberListActivityTest : ServerBeforeApp() {

    /**
     * Runs after every case, so the next case builds its activity on a released app database
     * rather than the previous case's stored channels.
     */
    @After
    fun releaseDatabase() = releaseAppDatabase()

    companion object {
        // JUnit 4 calls @AfterClass only on a static method, hence the @JvmStatic companion
        // member; the shared server is stopped once, after the last case.
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** A group of seven that user 1 (signed in) administers, two of them (Eko, Fajar) not friends, on the server and stored; its info screen opened as the room opens it. */
    private fun openInfo(sent: (Int) -> Unit = {}): Pair<Int, GroupMemberListActivity> {
        // The removal cases expect Budi's removal to leave 1, 2, 4, 5, 6, 7, so the names get ids
        // after the signed-in user 1 in the order given: Sari is 2, Budi 3.
        signInWith(server, "Sari", "Budi", "Citra", "Dewi", "Eko", "Fajar", friends = 4)
        // All seven users are members and user 1 is the only admin, which is what lets the removal
        // cases act as admin; the returned id is the channel id used everywhere after.
        val group = storeGroup(server, "Weekend trip", (1..7).toList(), admins = listOf(1))
        // The hook runs after the group exists but before the screen opens, so whatever it puts on
        // the server is there for the first load.
        sent(group)
        val info = Robolectric.buildActivity(GroupMemberListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), GroupMemberListActivity::class.java).putExtra("channel_id", group)).setup().get()
        // Gives the first load of the member list time to land before any case reads rows.
        settle(30)
        return group to info
    }

    /** The row of [layout], scrolled into view. */
    private fun row(info: GroupMemberListActivity, layout: Int): android.view.View {
        val list = info.binding.listView
        // Layout resource ids double as the adapter's view types here; first throws
        // NoSuchElementException if no row of that type exists.
        val position = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == layout }
        list.scrollToPosition(position)
        // Scrolling and settling let the RecyclerView bind the row; an unbound position gives a
        // null holder and the !! throws.
        settle(2)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun leavingTheGroupTellsTheServerAndDropsTheChat() {
        val (groupId, info) = openInfo()
        // Waits until Eko, one of the two non-friends, is listed, so the member rows have loaded
        // before the leave row is clicked.
        settleUntil { "Eko" in texts(info.binding.listView) }
        texts(info.binding.listView).let { assertTrue("rows $it", "Budi" in it && "Citra" in it && "Eko" in it) }
        row(info, R.layout.item_leave_group).performClick()
        // The leave row asks for confirmation, and the latest dialog's positive button confirms
        // it.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.textPositiveButton).performClick()
        settle(30)
        // Leaving drops only user 1, so members 2 to 7 remain on the server.
        settleUntil(60) { server.social.members(groupId) == (2..7).toList() }
        assertEquals((2..7).toList(), server.social.members(groupId))
        // The left group must also be gone from the local store, and the screen must be closing.
        assertEquals(emptyList<Any>(), storedChannels(groupId))
        assertTrue(info.isFinishing)
    }

    @Test
    fun anAdminRemovesAMemberFromViewAll() {
        val (groupId, info) = openInfo()
        row(info, R.layout.item_group_member_view_all).performClick()
        // Robolectric only records started activities, so the edit screen is built here from the
        // recorded intent.
        val edit = Robolectric.buildActivity(EditMembersActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
        settle()
        val list = edit.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerMembers)
        // Only attached children are searched, so Budi's row must be within the first screenful.
        val budi = (0 until list.childCount).map { list.getChildAt(it) }.first { "Budi" in texts(it) }
        budi.findViewById<android.view.View>(R.id.imageMore).performClick()
        // The popup's action button removes the member, and no confirmation dialog is clicked on
        // this path.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<android.view.View>(R.id.buttonAction).performClick()
        settle(30)
        settleUntil(60) { server.social.members(groupId) == listOf(1, 2, 4, 5, 6, 7) }
        assertEquals(listOf(1, 2, 4, 5, 6, 7), server.social.members(groupId))
        // The edit screen's list must drop Budi's row too, not only the server.
        assertTrue((0 until list.childCount).none { "Budi" in texts(list.getChildAt(it)) })
    }

    @Test
    fun theAddRowOpensTheMemberPickerForTheGroup() {
        val (groupId, info) = openInfo()
        info.binding.divider.performClick()
        settle(30)
        // The forResult record carries both the intent and the request code; -1 is only the
        // default if the channel_id extra is missing.
        val picker = shadowOf(info).nextStartedActivityForResult
        assertEquals(listOf(AddMemberActivity::class.java.name, groupId, 1001),
            listOf(picker.intent.component?.className, picker.intent.getIntExtra("channel_id", -1), picker.requestCode))
    }

    @Test
    fun theMuteRowMutesTheGroupOnTheServer() {
        val (groupId, info) = openInfo()
        info.binding.footerDivider.performClick()
        settle(30)
        // The server keeps muted channels per user id, and user 1 must have exactly this group.
        settleUntil(60) { server.chat.muted[1] == setOf(groupId) }
        assertEquals(setOf(groupId), server.chat.muted[1])
        // Once muted, the row's title switches to the unmute label.
        assertEquals(info.getString(R.string.Btn_Unmute), info.binding.titleText.text.toString())
    }

    @Test
    fun anAdminRemovesAMemberThroughTheMemberOptions() {
        val (groupId, info) = openInfo()
        val list = info.binding.listView
        val budi = (0 until list.childCount).map { list.getChildAt(it) }.first { "Budi" in texts(it) }
        budi.findViewById<android.view.View>(R.id.imageMore).performClick()
        // This path goes through three steps: the member's more button, then the popup's delete
        // entry, then a confirmation dialog.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<android.view.View>(R.id.textDeleteUser).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.textPositiveButton).performClick()
        settle(30)
        settleUntil(60) { server.social.members(groupId) == listOf(1, 2, 4, 5, 6, 7) }
        assertEquals(listOf(1, 2, 4, 5, 6, 7), server.social.members(groupId))
    }

    @Test
    fun aPhotoPickedAndCroppedBecomesTheGroupsAvatar() {
        val (groupId, info) = openInfo()
        allowPhotos()
        // The header's photo icon opens the avatar sheet; its Gallery asks the gallery for a photo.
        info.binding.iconOne.performClick()
        settle(5)
        // single() fails if the avatar sheet is missing or attached twice.
        info.supportFragmentManager.fragments.filterIsInstance<app.signup2.AvatarChooserSheet>().single().requireView()
            .findViewById<android.view.View>(R.id.textGallery).performClick()
        pickAndCropAPhoto(info)
        // The same channel object is polled below, so the upload has to update it in place for the
        // wait to end.
        val channel = server.social.channels.getValue(groupId)
        settleUntil { channel.avatarUrl.isNotEmpty() }
        // The avatar URL must end with the key of a file the chat server stored, which ties the
        // avatar to the uploaded photo.
        assertTrue("avatar ${channel.avatarUrl}", server.chat.files.keys.any { channel.avatarUrl.endsWith(it) })
        // Changing the avatar leaves the group's name as it was.
        assertEquals("Weekend trip", channel.name)
    }

    @Test
    fun theSharedMediaEntryOpensTheGroupsPhotos() {
        // A real 2×2 PNG, so the stored file decodes as an image.
        val png = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Sari sent two photos and a text into the group.
        val (groupId, info) = openInfo { groupId -> listOf("a", "t", "b").forEach { name ->
            server.chat.files["chat/2/$name.png"] = png
            // Each photo message's attachment points both its thumb and its full URL at the file
            // just stored for it.
            val photo = """{"attachment":[{"thumb_url":"${server.chat.storeUrl}chat/2/$name.png","url":"${server.chat.storeUrl}chat/2/$name.png","width":2,"height":2,"caption":null,"sending_state":0}]}"""
            // The text message "t" is the one the grid must leave out, so two of the three
            // messages are expected as images.
            if (name == "t") server.takeMessage(2, groupId, "t$groupId", "see you there") else server.takeMessage(2, groupId, "$name$groupId", "", photo, "IMAGE")
        } }
        info.binding.viewSharedMediaAbstract.textTitle.performClick()
        // The start may follow a load, so the test waits until an activity start is recorded
        // before consuming it.
        settleUntil { shadowOf(info).peekNextStartedActivity() != null }
        val opened = shadowOf(info).nextStartedActivity
        assertEquals(listOf(SharedMediaActivity::class.java.name, groupId), listOf(opened.component?.className, opened.getIntExtra("channel_id", -1)))
        val grid = Robolectric.buildActivity(SharedMediaActivity::class.java, opened).setup().get()
        // Counts image items among the loaded ones by peeking at each position of the grid's
        // adapter.
        val photos = { (0 until grid.adapter.itemCount).count { grid.adapter.peek(it) is SharedMediaItem.ImageItem } }
        settleUntil { photos() == 2 }
        assertEquals(2, photos())
    }
}

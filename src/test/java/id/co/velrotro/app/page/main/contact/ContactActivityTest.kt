package id.co.velrotro.app.page.main.contact

import android.Manifest
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.group.signInWith
import id.co.velrotro.app.page.group.settleUntil
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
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
import start.scrollThrough
import start.settle
import start.texts

@RunWith(RobolectricTestRunner::class)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING) // the list's test stops the class's server
class ContactActivityTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    /** The cases share the server: each starts with the user's friendships of its own. */
    @org.junit.Before
    fun noFriendsYet() = server.social.friends.clear()

    /** Twenty friends fill more than the screen: a second scroll down and back up leaves one set of clicks per row. */
    @Test
    fun aLongListScrolledAgainAddsNoClickSubscriptions() {
        signInWith(server, *Array(20) { "Friend ${it + 1}" })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val list = Robolectric.buildActivity(ContactActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerContact)
        settleUntil { "Friend 1" in texts(list) }
        settle()
        scrollThrough(list)
        val subscriptions = (list.adapter as contacts.ContactAdapter).compositeDisposable.size()
        scrollThrough(list)
        assertEquals(subscriptions, (list.adapter as contacts.ContactAdapter).compositeDisposable.size())
    }

    @Test
    fun friendsAndGroupsAreListedAndTappingAFriendOpensTheirChat() {
        signInWith(server, "Sari", "Budi", "Citra", "Dewi", friends = 2)
        server.social.addUser(6, "Warung Sehat", "+62811000006", userType = 2)
        server.social.befriend(1, 6)
        server.social.addChannel("GROUP", "Weekend trip", listOf(1, 2, 4), admins = listOf(4))
        // Citra is in the phone's address book: the sync makes her a friend; Dewi is not.
        start.PhoneContactsOnHost.fill("Citra" to "+6281200000004")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val screen = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerContact)
        settleUntil { texts(list).containsAll(listOf("Sari", "Budi", "Citra", "Warung Sehat")) }
        assertEquals(setOf(2, 3, 4, 6), server.social.friends.getValue(1).keys)
        texts(list).let { assertTrue("rows $it", listOf("Sari", "Budi", "Citra", "Warung Sehat").all { n -> n in it } && "Dewi" !in it) }
        // The groups follow the friends, further down.
        // (they load on their own: scrolled to as they come in)
        settleUntil { "Weekend trip" in texts(list).also { list.scrollToPosition(list.adapter!!.itemCount - 1) } }
        assertTrue("rows ${texts(list)}", "Weekend trip" in texts(list))
        list.scrollToPosition(0)
        settle(2)
        val sari = (0 until list.childCount).map { list.getChildAt(it) }.first { "Sari" in texts(it) }
        sari.performClick()
        settleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        server.stop()
        assertEquals(listOf(listOf(1, 2)), server.social.channels.values.filter { it.type == "DISTINCT" }.map { it.members })
        assertEquals(ChatActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        // The row's photo opens the friend's profile.
        sari.findViewById<android.view.View>(R.id.imageAvatar).performClick()
        settleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val profile = shadowOf(screen).nextStartedActivity
        assertEquals(listOf(ContactInfoV2Activity::class.java.name, 2), listOf(profile?.component?.className, profile?.getIntExtra("key_user_id", -1)))
    }

    @Test
    fun aListOpenedWithoutThePermissionAsksForItAndImportsThePhonesContactsOnceGranted() {
        signInWith(server, "Sari", "Budi", "Citra", friends = 2)
        start.PhoneContactsOnHost.fill("Citra" to "+6281200000004")
        // The chat list's contact button opens the list with a plain intent; the permission is not yet granted.
        val screen = Robolectric.buildActivity(ContactActivity::class.java,
            android.content.Intent(RuntimeEnvironment.getApplication(), ContactActivity::class.java)).setup().get()
        // The first time, the app explains why it asks; Continue asks the platform.
        settle(2)
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.textPositiveButton).performClick()
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), asked.requestedPermissions.toList())
        // The user allows it: the platform hands the result back to the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        val list = screen.findViewById<RecyclerView>(R.id.recyclerContact)
        settleUntil { server.social.friends.getValue(1).containsKey(4) && "Citra" in texts(list) }
        assertEquals(setOf(2, 3, 4), server.social.friends.getValue(1).keys)
        texts(list).let { assertTrue("rows $it", listOf("Sari", "Budi", "Citra").all { n -> n in it }) }
    }
}

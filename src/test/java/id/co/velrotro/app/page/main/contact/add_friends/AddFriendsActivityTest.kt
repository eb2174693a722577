/*
 * Walks the add-friends hub under Robolectric. First the username and phone-number rows open their
 * searches. Then, once READ_CONTACTS is granted, the sync row makes the phone's server users
 * friends, and a contact not on the server is invited by SMS. A second hub is then opened with the
 * permission already held and checked for layout: no sync row, and the phone contacts' rows and
 * Invite buttons fully inside the window. All assertions that need the server come before it is
 * stopped.
 */
package id.co.velrotro.app.page.main.contact.add_friends

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import id.co.velrotro.app.page.group.settleUntil
import id.co.velrotro.app.page.group.signInWith
import org.junit.After
import id.co.velrotro.app.page.searchcontact.network.SearchContactNetworkActivity
import id.co.velrotro.app.page.searchphone.view.SearchPhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.social
import start.PhoneContactsOnHost
import start.ServerBeforeApp
import start.releaseAppDatabase
import start.settle
import start.texts

@RunWith(RobolectricTestRunner::class)
class AddFriendsActivityTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun syncContactsAddsThePhonesUsersAsFriendsAndInvitesTheOthers() {
        // Only Sari starts as a friend. Budi is on the server and in the phone's contacts, while
        // Ani is only in the phone's contacts.
        signInWith(server, "Sari", "Budi", friends = 1)
        PhoneContactsOnHost.fill("Budi" to "+6281200000003", "Ani" to "+628999000111")
        val app = RuntimeEnvironment.getApplication()
        // As the chat list's add-friends button opens it; the sync row shows while the app may not read the contacts.
        val controller = Robolectric.buildActivity(AddFriendsActivity::class.java, Intent(app, AddFriendsActivity::class.java)).setup()
        val hub = controller.get()
        settle(5)
        val list = hub.findViewById<androidx.recyclerview.widget.RecyclerView>(id.co.velrotro.app.R.id.recyclerAddFriends)
        val sync = app.getString(id.co.velrotro.app.R.string.Btn_SyncContacts)
        // Its By username and By phone number rows open the two searches.
        listOf(id.co.velrotro.app.R.string.Btn_ByUsername to SearchContactNetworkActivity::class.java,
            id.co.velrotro.app.R.string.Btn_ByPhoneNumber to SearchPhoneActivity::class.java).forEach { (row, screen) ->
            (0 until list.childCount).map { list.getChildAt(it) }.first { app.getString(row) in texts(it) }.performClick()
            settle(2)
            assertEquals(screen.name, shadowOf(hub).nextStartedActivity?.component?.className)
        }
        // The user allowed the contacts (the system's dialog) and taps Sync contacts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        (0 until list.childCount).map { list.getChildAt(it) }.first { sync in texts(it) }.performClick()
        settle(30)
        // The sync must add Budi (id 3) next to Sari (id 2), matched through his phone number.
        settleUntil(60) { server.social.friends[1]?.keys == setOf(2, 3) }
        assertEquals(setOf(2, 3), server.social.friends.getValue(1).keys)
        // Scrolls to the end so Ani's row, listed after the users, is bound.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle(2)
        texts(list).let { assertTrue("rows $it", "Ani" in it && "+628999000111" in it) }
        // Ani, listed, is invited by text message.
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Ani" in texts(it) }
            .findViewById<android.view.View>(id.co.velrotro.app.R.id.buttonInvite).performClick()
        settle(5)
        // Consumed before the second hub is built, so this is the invite's intent.
        val sms = shadowOf(hub).nextStartedActivity
        // The hub opened again, the contacts allowed: no sync row, and the phone's contacts listed.
        val again = Robolectric.buildActivity(AddFriendsActivity::class.java, Intent(app, AddFriendsActivity::class.java)).setup().get()
        settle(10)
        val rows = again.findViewById<androidx.recyclerview.widget.RecyclerView>(id.co.velrotro.app.R.id.recyclerAddFriends)
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        settle(2)
        // The toolbar and the phone contacts' rows, Budi's and Ani's together, with their Invite lie within the window; Invite has its word.
        val window = Rect(0, 0, again.window.decorView.width, again.window.decorView.height)
        // A missing contact raises an AssertionError naming the contact and the rows that were
        // shown, rather than an unexplained NoSuchElementException.
        val contacts = listOf("Budi", "Ani").map { name -> (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { name in texts(it) } ?: throw AssertionError("$name not shown: ${texts(rows)}") }
        val invites = contacts.map { it.findViewById<TextView>(id.co.velrotro.app.R.id.buttonInvite) }
        (listOf(again.findViewById<View>(id.co.velrotro.app.R.id.toolbar)) + contacts + invites).forEach { view ->
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            assertTrue("$view at ${at.toList()} in $window", view.isShown && window.contains(Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)))
        }
        invites.forEach { assertEquals(app.getString(id.co.velrotro.app.R.string.Btn_Invite), it.text.toString()) }
        // Stopped before the remaining assertions, which read only views and recorded intents.
        server.stop()
        texts(rows).let { assertTrue("rows $it", "Ani" in it && sync !in it) }
        // The invite goes out as ACTION_SENDTO to an smsto: URI with Ani's number and a non-empty
        // message body.
        assertEquals(listOf(Intent.ACTION_SENDTO, "smsto:+628999000111"), listOf(sms.action, sms.dataString))
        assertTrue(sms.getStringExtra("sms_body").orEmpty().isNotEmpty())
    }
}

/*
 * Checks the new-chat screen under Robolectric in two cases. With many friends, the list and the
 * bar's back and search buttons are laid out inside the window, and picking a friend creates a
 * one-to-one channel and opens its chat. With no friends, the embedded invite block shows; its
 * entry and the list's first row each start their screen. signInWith seeds the server and signs
 * in; the database is released after each test and the server stopped after the last.
 */
package id.co.velrotro.app.page.newchat

import android.content.Intent
import android.graphics.Rect
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.group.signInWith
import id.co.velrotro.app.page.group.settleUntil
import id.co.velrotro.app.page.newchat.group.view.NewGroupActivity
import id.co.velrotro.app.page.searchphone.view.SearchPhoneActivity
import id.co.velrotro.app.page.newchat.view.NewChatActivity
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
class NewChatActivityTest : ServerBeforeApp() {

    companion object {
        @org.junit.AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aFriendPickedFromTheListGetsAChatOpened() {
        // Fourteen friends are seeded. The check below expects the second name to become member 3
        // beside the signed-in user 1.
        signInWith(server, "Sari", "Budi", *Array(12) { "Friend ${it + 1}" })
        // The chat list's new-chat button opens the screen with a plain intent.
        val screen = Robolectric.buildActivity(NewChatActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewChatActivity::class.java)).setup().get()
        settle(30)
        // More friends than the window holds: the list, and the bar's back and search, lie within the window.
        val window = Rect(0, 0, screen.window.decorView.width, screen.window.decorView.height)
        listOf(screen.binding.listView, screen.binding.imageBack, screen.binding.imageSearch).forEach { view ->
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            assertTrue("$view at ${at.toList()} in $window", view.isShown && view.height > 0 && window.contains(Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)))
        }
        // With friends present, the embedded invite block stays gone.
        assertEquals(android.view.View.GONE, screen.binding.embedded.rootView.visibility)
        val list = screen.binding.listView
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Budi" in texts(it) }.performClick()
        // peekNextStartedActivity waits without consuming, so the intent is still queued for the
        // assertion below.
        settleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        // Exactly one DISTINCT channel must exist, holding the signed-in user and the picked
        // friend.
        assertEquals(listOf(listOf(1, 3)), server.social.channels.values.filter { it.type == "DISTINCT" }.map { it.members })
        assertEquals(ChatActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun withNoFriendsTheInviteEntryShowsAndTheNewGroupEntryOpensThePicker() {
        server.social.friends.clear()
        signInWith(server)
        val screen = Robolectric.buildActivity(NewChatActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewChatActivity::class.java)).setup().get()
        settleUntil { screen.binding.embedded.rootView.visibility == android.view.View.VISIBLE }
        assertEquals(android.view.View.VISIBLE, screen.binding.embedded.rootView.visibility)
        // The invite entry opens the search by phone number, to add (or invite) someone.
        screen.binding.embedded.chipGroup.performClick()
        settleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(SearchPhoneActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        // The list's first row is the new-group entry.
        screen.binding.listView.getChildAt(0).performClick()
        // The invite intent was popped just above, so this peek waits for a new intent instead of
        // seeing the old one again.
        settleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(NewGroupActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }
}

/*
 * Exercises the contact profile screen against the test server. Each test signs user 1 in with
 * numbered users through signInWith and opens ContactInfoV2Activity by user id, username or phone.
 * It then acts on the profile's buttons or menu sheet and checks both the server's social state
 * and what the screen shows. Profiles are built by Robolectric from the same intent extras the app
 * passes. The app database is released after each test, while the server is stopped once for the
 * whole class.
 */
package id.co.velrotro.app.page.contact

import android.content.Intent
import android.view.View
import app.profile.BlockUserDialog
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.signInWith
import id.co.velrotro.app.page.group.storeFriends
import id.co.velrotro.app.page.avatar.AvatarImageActivity
import org.junit.AfterClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import server.social
import server.chat
import server.lifestyle
import id.co.velrotro.app.page.group.settleUntil
import start.ServerBeforeApp
import start.releaseAppDatabase
import start.settle
import start.texts

@RunWith(RobolectricTestRunner::class)
class ContactInfoV2ActivityTest : ServerBeforeApp() {

    companion object {
        /**
         * The server is stopped once, after every test in the class has run, not after each test.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    /** The profile of user 4 (Citra, who asked user 1 to be friends), opened by user id as a group member's row opens it. */
    private fun openCitra(): ContactInfoV2Activity {
        // This creates users 2, 3 and 4. friends = 2 befriends only users 2 and 3, and requests =
        // [4] records user 4 as having added user 1, so user 4's profile offers Add.
        signInWith(server, "Sari", "Budi", "Citra", friends = 2, requests = listOf(4))
        val profile = Robolectric.buildActivity(ContactInfoV2Activity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ContactInfoV2Activity::class.java).putExtra("key_user_id", 4)).setup().get()
        settle(30)
        return profile
    }

    @Test
    fun addingTheUserMakesThemAFriendAndOffersTheChat() {
        val profile = openCitra()
        assertTrue(texts(profile.binding.viewProfile.root).contains("Citra"))
        assertEquals(View.VISIBLE, profile.binding.viewProfile.buttonAdd.visibility)
        // The name and Add, with its word, lie within the window.
        listOf(profile.binding.viewProfile.textName, profile.binding.viewProfile.buttonAdd).forEach {
            assertTrue("'${it.text}' is shown", it.text.isNotBlank() && it.getGlobalVisibleRect(android.graphics.Rect()))
        }
        profile.binding.viewProfile.buttonAdd.performClick()
        settle(30)
        // Adding user 4 joins the two existing friends, so user 1's friend keys go from {2, 3} to
        // {2, 3, 4}.
        assertEquals(setOf(2, 3, 4), server.social.friends.getValue(1).keys)
        assertEquals(View.VISIBLE, profile.binding.viewProfile.buttonChat.visibility)
    }

    @Test
    fun theChatButtonOpensTheFriendsDistinctChat() {
        signInWith(server, "Sari", "Budi")
        val profile = Robolectric.buildActivity(ContactInfoV2Activity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ContactInfoV2Activity::class.java).putExtra("key_user_id", 3)).setup().get()
        // Both other users are friends by default, so user 3's profile shows Chat once it has
        // loaded. settleUntil waits for that state instead of a fixed settle.
        settleUntil { profile.binding.viewProfile.buttonChat.visibility == View.VISIBLE }
        profile.binding.viewProfile.buttonChat.performClick()
        settleUntil { org.robolectric.Shadows.shadowOf(profile).peekNextStartedActivity() != null }
        // The Chat click must have created exactly one DISTINCT channel whose members are users 1
        // and 3. Its id must match the one that ChatActivity receives in the
        // create_channel_request extra.
        val channel = server.social.channels.values.single { it.type == "DISTINCT" && it.members.toSet() == setOf(1, 3) }
        val chat = org.robolectric.Shadows.shadowOf(profile).nextStartedActivity
        assertEquals(id.co.velrotro.app.page.chat.view.ChatActivity::class.java.name, chat.component?.className)
        assertEquals(channel.id, (chat.getSerializableExtra("create_channel_request") as app.model.CreateChannelRequest2).channelId)
    }

    @Test
    fun theMenuSheetBlocksTheUser() {
        val profile = openCitra()
        profile.binding.imageMenu.performClick()
        settle()
        // The menu sheet is looked up by its class's simple name; the cast fails if that tag holds
        // another fragment or none.
        val sheet = profile.supportFragmentManager.findFragmentByTag(BlockUserDialog::class.simpleName) as BlockUserDialog
        sheet.requireView().findViewById<View>(R.id.buttonBlock).performClick()
        settle(30)
        assertEquals(setOf(4), server.social.blocked(1))
    }

    @Test
    fun aBlockedFriendIsUnblockedFromTheProfile() {
        signInWith(server, "Sari", "Budi")
        val profile = Robolectric.buildActivity(ContactInfoV2Activity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ContactInfoV2Activity::class.java).putExtra("key_user_id", 2)).setup().get()
        settle(30)
        profile.binding.imageMenu.performClick()
        settle()
        (profile.supportFragmentManager.findFragmentByTag(BlockUserDialog::class.simpleName) as BlockUserDialog)
            .requireView().findViewById<View>(R.id.buttonBlock).performClick()
        settle(30)
        assertEquals(setOf(2), server.social.blocked(1))
        assertEquals(View.VISIBLE, profile.binding.viewProfile.buttonUnblock.visibility)
        // The profile's posts reload empty for the blocked user, with no error shown.
        assertTrue("${ShadowToast.shownToastCount()} toasts, last ${ShadowToast.getTextOfLatestToast()}", ShadowToast.getTextOfLatestToast() != profile.getString(R.string.Toast_ErrorUnknown))
        profile.binding.viewProfile.buttonUnblock.performClick()
        settle(30)
        // Unblocking empties user 1's block set, and because user 2 is still a friend, the Chat
        // button returns.
        assertEquals(emptySet<Int>(), server.social.blocked(1))
        assertEquals(View.VISIBLE, profile.binding.viewProfile.buttonChat.visibility)
    }

    @Test
    fun thePhotoOpensTheFullSizeAvatar() {
        signInWith(server, "Sari")
        // The avatar is set after signInWith has already stored the friends, so storeFriends runs
        // again to store user 2 with this avatar URL.
        server.social.users.getValue(2).avatarUrl = "avatar/2.png"
        // The server's file store keeps the image under the production/ prefix ahead of the avatar
        // path. The full-size screen must fetch exactly these bytes.
        server.chat.files["production/avatar/2.png"] = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(4, 4,
            android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        storeFriends()
        val profile = Robolectric.buildActivity(ContactInfoV2Activity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ContactInfoV2Activity::class.java).putExtra("key_user_id", 2)).setup().get()
        settle(30)
        profile.binding.viewProfile.imageSmallPortrait.performClick()
        // The portrait click only records the started intent, so the avatar screen is built here
        // from that intent to make it run.
        val avatar = Robolectric.buildActivity(AvatarImageActivity::class.java, org.robolectric.Shadows.shadowOf(profile).nextStartedActivity).setup().get()
        settle(30)
        // The CDN's file (the server's file store here) is downloaded and shown.
        val shown = avatar.getMainViewModel().let { (it as app.image.ImageViewModel).fileResult.value!!.getOrThrow() }
        assertTrue(shown.readBytes().contentEquals(server.chat.files.getValue("production/avatar/2.png")))
        assertEquals(View.GONE, avatar.findViewById<View>(R.id.textError).visibility)
        assertEquals(View.GONE, avatar.findViewById<View>(R.id.progressBar).visibility)
    }

    /** The profile as a profile link opens it (by velrotro id) and as a shared number opens it (by phone): the user and their posts. */
    @Test
    fun aProfileOpensByUsernameOrPhoneWithTheUsersPosts() {
        signInWith(server, "Sari", "Budi", "Citra", friends = 2)
        server.social.users.getValue(4).username = "citra.b"
        server.lifestyle.addPost(41, 4, "Citra", "Our garden in bloom")
        // Each pass opens the profile by one key, with key_user_id set to -1, so the user must be
        // resolved from the username or phone alone. The phone matches user 4 because signInWith
        // builds phones as +628120000000 followed by the id, so index 3 plus 1 gives
        // +6281200000004.
        listOf("key_username" to "citra.b", "key_phone" to "+6281200000004").forEach { (key, value) ->
            val profile = Robolectric.buildActivity(ContactInfoV2Activity::class.java, Intent(RuntimeEnvironment.getApplication(),
                ContactInfoV2Activity::class.java).putExtra(key, value).putExtra("key_user_id", -1)).setup().get()
            settleUntil { "Our garden in bloom" in texts(profile.binding.pager) }
            assertTrue("$key: ${texts(profile.binding.viewProfile.root)}", "Citra" in texts(profile.binding.viewProfile.root))
            assertTrue("$key: ${texts(profile.binding.pager)}", "Our garden in bloom" in texts(profile.binding.pager))
        }
    }

    /** The user's own posts preview the link in their text, not the author's avatar that the server lists beside them (the preview's picture is decoded as a device does). */
    @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun anOwnPostPreviewsTheLinkInItsText() {
        signInWith(server, "Sari")
        val store = server.chat.storeUrl.replace("localhost", "127.0.0.1")
        // The page carries og:title and og:image meta tags, and its image points at the PNG in the
        // server's file store.
        server.chat.files["shop.html"] = """<html><head><meta property="og:title" content="Toko Sari"><meta property="og:image" content="${store}shop.png"></head></html>""".toByteArray()
        server.chat.files["shop.png"] = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(4, 4,
            android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // User 1's avatar is the same PNG and is listed beside the post, so the image alone cannot
        // tell the two apart. The og:title text appears in no post, so finding it in the pager
        // shows that the link preview loaded.
        server.chat.files["avatar/1.png"] = server.chat.files.getValue("shop.png")
        server.lifestyle.addPost(51, 1, "Me", "New stock at ${store}shop.html")
        server.lifestyle.users.getValue(1).avatarUrl = "${store}avatar/1.png"
        val profile = Robolectric.buildActivity(ContactInfoV2Activity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ContactInfoV2Activity::class.java).putExtra("key_user_id", 1)).setup().get()
        settleUntil { "Toko Sari" in texts(profile.binding.pager) }
        assertTrue(texts(profile.binding.pager).toString(), "New stock at ${store}shop.html" in texts(profile.binding.pager))
        assertTrue(texts(profile.binding.pager).toString(), "Toko Sari" in texts(profile.binding.pager))
    }
}

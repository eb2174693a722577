/*
 * Checks end to end that a friend's new post reaches the app as a push and turns on the lifestyle
 * badge. The test signs two tokens in on the server, makes their users friends, opens MainActivity
 * and waits until user 1 is connected to the server's broker. It then publishes as Budi over plain
 * HTTP and polls MainViewModel.isConnected until it turns true. The server is shared by the class
 * and stopped once after it.
 */
package id.co.velrotro.app.page.main.lifestyle

import android.content.Intent
import app.base.MainViewModel
import id.co.velrotro.app.page.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.social
import start.ServerBeforeApp
import start.bindServices
import start.online
import start.releaseAppDatabase
import start.settle
import start.storeSession
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class FriendsPostPushTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    /** A friend publishes a post from their phone: the server pushes POST_CREATED to this user's app, which turns on the lifestyle badge. */
    @Test
    fun aFriendsPublishedPostReachesTheApp() {
        bindServices(RuntimeEnvironment.getApplication())
        storeSession()
        online()
        // Each bearer token maps to a user id on the server: "token" to user 1 and "budi-token" to
        // user 2.
        server.signIn("token", 1)
        server.signIn("budi-token", 2)
        server.social.addUser(1, "Me", "+620000000001")
        server.social.addUser(2, "Budi", "+620000000002")
        server.social.befriend(1, 2)
        // key_switch_tab 1 opens the lifestyle page, which is page 1 in the tab test.
        Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 1)).setup()
        // Waits up to 100 settles for user 1's connection at the broker; a post published before
        // that would have no connection to push to.
        repeat(100) { if ("1" !in server.broker.connected) settle(1) }
        val badge = GlobalContext.get().get<MainViewModel>().isConnected
        // Read before publishing, so the final check proves the badge changed rather than started
        // true.
        val before = badge.value
        // Budi's phone publishes a text post.
        val publish = URL(server.url + "v4/posts").openConnection() as HttpURLConnection
        publish.requestMethod = "POST"
        publish.doOutput = true
        publish.setRequestProperty("Authorization", "Bearer budi-token")
        publish.outputStream.use { it.write("""{"content":"Lunch at Warung Sari","nickname":"Budi","media":[],"mention_user_ids":[]}""".toByteArray()) }
        // A 200 confirms the server accepted Budi's post before the wait for the push begins.
        assertEquals(200, publish.responseCode)
        // Polls up to 100 settles for the push to set the badge, and stops settling once it is
        // true.
        repeat(100) { if (badge.value != true) settle(1) }
        assertEquals(false, before)
        assertTrue(badge.value == true)
    }
}

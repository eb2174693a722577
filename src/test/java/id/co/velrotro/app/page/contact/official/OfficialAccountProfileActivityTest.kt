/*
 * Adds an official account as user 30 on the server and starts its profile through
 * ProfileNavigator from a bare host activity. The profile screen is then built from the intent
 * that call recorded. After it loads, the screen's texts must include the account's name and
 * intro, and the name and Add button must carry text and lie within the window.
 */
package id.co.velrotro.app.page.contact.official

import androidx.fragment.app.FragmentActivity
import id.co.velrotro.app.page.group.signInWith
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.social
import start.ServerBeforeApp
import start.releaseAppDatabase
import start.settle
import start.texts

@RunWith(RobolectricTestRunner::class)
class OfficialAccountProfileActivityTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun theOfficialAccountsProfileShowsWhatTheServerHolds() {
        signInWith(server, "Sari")
        server.social.addUser(30, "Roti Bakery", "+6221000030", "rotibakery", userType = 2, intro = "Fresh bread every morning",
            website = "https://bakery.example", address = "Jalan Merdeka 1")
        // The contact list's official account row starts the profile as ProfileNavigator does.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The host receives the started intent, which carries id 30 and becomes the profile screen
        // on the next line.
        OfficialAccountProfileActivity.ProfileNavigator.start(host, 30)
        val profile = Robolectric.buildActivity(OfficialAccountProfileActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle(30)
        // The server is stopped after the screen has loaded. The checks that follow read only what
        // the screen already shows.
        server.stop()
        texts(profile.window.decorView).let { assertTrue("shows $it", "Roti Bakery" in it && "Fresh bread every morning" in it) }
        // The name and Add, with its word, lie within the window.
        listOf(profile.binding.viewProfile.textName, profile.binding.viewProfile.buttonAdd).forEach {
            assertTrue("'${it.text}' is shown", it.text.isNotBlank() && it.getGlobalVisibleRect(android.graphics.Rect()))
        }
    }
}

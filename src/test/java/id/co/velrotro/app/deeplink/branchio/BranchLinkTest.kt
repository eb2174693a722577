/*
 * Checks where a Branch link leads once the system routes it to the app. tap wraps the canonical
 * identifier in a browsable VIEW link and lets the package manager resolve it, so the manifest's
 * link filter must accept it. It then runs BranchIOActivity on the link and returns the screens it
 * starts, in start order; open builds one of them. Each test first signs in, or only goes online,
 * and seeds the shared server.
 */
package id.co.velrotro.app.deeplink.branchio

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.viewpager.widget.ViewPager
import id.co.velrotro.app.R
import id.co.velrotro.app.page.call.view.signedIn
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import id.co.velrotro.app.page.web.activity.CustomWebActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.onboarding
import server.social
import start.ServerBeforeApp
import start.online
import start.releaseAppDatabase
import start.settle
import start.texts

/** A Branch link tapped in another app: the system opens the screen whose link filter takes it, as a device does. */
@RunWith(RobolectricTestRunner::class)
class BranchLinkTest : ServerBeforeApp() {

    companion object {
        /**
         * Static so JUnit can call it; the server is shared by the class's tests and stopped once
         * after the last one.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    private val app get() = RuntimeEnvironment.getApplication()

    /** The link [identifier] as Branch carries it, opened from the browser: the screens it starts, in order. */
    private fun tap(identifier: String): List<Intent> {
        // The escaped key is literally $canonical_identifier; appendQueryParameter encodes both
        // key and identifier, so an identifier such as profile/sari.w stays one parameter value.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://link.messenger.example/?~channel=exampleapp-android")
            .buildUpon().appendQueryParameter("\$canonical_identifier", identifier).build()).addCategory(Intent.CATEGORY_BROWSABLE)
        // The !! fails the test when no link filter accepts this intent.
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        val screen = Robolectric.buildActivity(BranchIOActivity::class.java, link.setClassName(target.packageName, target.name)).setup().get()
        // Settles one step at a time, up to 100 times, until the screen has started something; the
        // !! fails if nothing starts. Robolectric hands out the most recent start first.
        val last = (1..100).firstNotNullOfOrNull { settle(1); shadowOf(screen).nextStartedActivity }!!
        // The rest are drained newest first, and reversing them with the first-found one appended
        // gives start order: for a signed-in referral, the main screen and then the ad page.
        return (generateSequence { shadowOf(screen).nextStartedActivity }.toList().reversed() + last)
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().also { settle(30) }

    /**
     * The name loads from the server, so it is polled for up to 100 steps before the check.
     */
    @Test
    fun aProfileLinkOpensThatUsersProfile() {
        signedIn(server)
        server.social.addUser(7, "Sari", "+620000000007", username = "sari.w")
        val profile = open(tap("profile/sari.w").single()) as ContactInfoV2Activity
        repeat(100) { if ("Sari" !in texts(profile.binding.viewProfile.root)) settle(1) }
        assertTrue(texts(profile.binding.viewProfile.root).contains("Sari"))
    }

    @Test
    fun aReferralLinkSignedOutFillsTheCodeAtSignUpAndTheServerChecksIt() {
        // Signed out, the server's code for the new account lands in phoneInput; a number typed
        // into nameInput then shows imageView and hides label3.
        online()
        val code = server.onboarding.referralCode(server.addAccount("+6281200000009", "Inviter", "135790"))
        val register = open(tap("referral_code/$code").single()) as RegisterPhoneActivity
        assertEquals(code, register.binding.phoneInput.text.toString())
        register.binding.nameInput.setText("81234567890")
        repeat(50) { if (register.binding.imageView.visibility != View.VISIBLE) settle(1) }
        assertEquals(View.VISIBLE to View.GONE, register.binding.imageView.visibility to register.binding.label3.visibility)
    }

    @Test
    fun aReferralLinkSignedInOpensTheServicesTabAndItsAd() {
        signedIn(server)
        server.onboarding.addAd("welcome_button", "Invite friends", "https://www.messenger.example/invite")
        // Signed in, the same kind of link starts two screens, and main then opens on tab index 4.
        val (main, ad) = tap("referral_code/REF000002")
        assertEquals(CustomWebActivity::class.java.name to "https://www.messenger.example/invite", ad.component?.className to ad.getStringExtra("url"))
        assertEquals(4, open(main).findViewById<ViewPager>(R.id.viewpager).currentItem)
    }

    @Test
    fun anUnknownLinkOpensTheMainScreen() {
        signedIn(server)
        // The flags are compared as a whole: exactly NEW_TASK and CLEAR_TASK, nothing else.
        val main = tap("sticker/42").single()
        assertEquals(MainActivity::class.java.name to (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
            main.component?.className to main.flags)
    }
}

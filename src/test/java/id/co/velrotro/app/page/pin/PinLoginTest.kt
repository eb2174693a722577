/*
 * Drives login by phone number through the real screens against the test server. The phone screen
 * sends a code, the verify screen takes the code the server recorded, and the PIN screen takes a
 * wrong PIN and then the right one before the main screen starts. Each screen after the first is
 * built by open() from the Intent its predecessor started. It is also kept in screens, so @After
 * can close it before the app database is released. The server is stopped only once the whole
 * class has run.
 */
package id.co.velrotro.app.page.pin

import android.app.Activity
import app.repository.UserService
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.pin.view.PinCodeActivity
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import id.co.velrotro.app.page.verifyphone.view.VerifyPhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.AfterClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.settings
import server.social
import start.ServerBeforeApp
import start.bindServices
import start.online
import start.releaseAppDatabase
import start.settle

@RunWith(RobolectricTestRunner::class)
class PinLoginTest : ServerBeforeApp() {

    companion object {
        /**
         * Runs once after every test of the class, so the server and the accounts added to it live
         * across tests; each test therefore uses a phone number of its own.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** The screens that open() built; closed after each test as a device closes them, so the code screen's countdown ticks into no later test. */
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<Activity>>()

    @After
    fun releaseDatabase() {
        // Closes each screen with pause, stop and destroy, the order Android uses, before the
        // database is released on the next line.
        screens.forEach { it.pause().stop().destroy() }
        releaseAppDatabase()
    }

    /** A known number logs in from the phone screen: the PIN screen the verified code opens. */
    private fun pinScreenOf(phone: String): PinCodeActivity {
        online()
        bindServices(RuntimeEnvironment.getApplication())
        val register = Robolectric.buildActivity(RegisterPhoneActivity::class.java).setup().get()
        register.binding.titleText2.performClick() // "Log in"
        // The phone field takes the number without its country code: "+6281200000001" becomes
        // "81200000001".
        register.binding.nameInput.setText(phone.removePrefix("+62"))
        settle()
        register.binding.fab.performClick()
        val verify = open(register) as VerifyPhoneActivity
        // getValue throws if the server recorded no code for this number, which fails the test at
        // this step.
        verify.binding.referralCodeInput.setText(server.sentCodes.getValue(phone))
        settle()
        verify.binding.nextButton.performClick()
        return open(verify) as PinCodeActivity
    }

    /**
     * Sets up an account with PIN 246810, a confirmed email and one friend. For it the PIN
     * screen's statusCode must be 1001; the second test expects 1002 for an account without a
     * confirmed email.
     */
    @Test
    fun aKnownNumberLogsInWithItsPinAfterAWrongOne() {
        // The third argument is the account's PIN, the one typed at the end of the test.
        val me = server.addAccount("+6281200000001", "Known User", "246810")
        server.settings.confirmEmail(me)
        server.social.addUser(2, "Friend One", "+6281200000002")
        server.social.befriend(me, 2)
        val pin = pinScreenOf("+6281200000001")
        assertEquals(1001, pin.statusCode)
        type(pin, "135790")
        settle()
        assertTrue(pin.binding.textHint.isShown && pin.binding.textHint.text.contains("4"))
        type(pin, "246810")
        assertEquals(MainActivity::class.java.name, next(pin).component?.className)
        val user = GlobalContext.get().get<UserService>()
        assertEquals("Known User" to true, user.getUser().nickname to user.isLoggedIn())
    }

    @Test
    fun anAccountWithNoVerifiedEmailLogsInAs1002() {
        server.addAccount("+6281200000003", "No Email", "112233")
        val pin = pinScreenOf("+6281200000003")
        assertEquals(1002, pin.statusCode)
        type(pin, "332211")
        settle()
        assertTrue(pin.binding.textHint.isShown && pin.binding.textHint.text.contains("4"))
        type(pin, "112233")
        assertEquals(MainActivity::class.java.name, next(pin).component?.className)
        assertEquals("No Email", GlobalContext.get().get<UserService>().getUser().nickname)
    }

    private fun type(screen: PinCodeActivity, pin: String) = screen.binding.run {
        val keys = listOf(textKey0, textKey1, textKey2, textKey3, textKey4, textKey5, textKey6, textKey7, textKey8, textKey9)
        // Subtracting '0' turns each digit into its key's index: "135790" taps keys 1, 3, 5, 7, 9
        // and 0, and a non-digit throws an index error.
        pin.forEach { keys[it - '0'].performClick() }
    }

    /**
     * Settles one step at a time, up to 100 times, until the activity has started another.
     * nextStartedActivity also removes that Intent, and !! fails the test when none was started.
     */
    private fun next(activity: Activity) = (1..100).firstNotNullOfOrNull { settle(1); shadowOf(activity).nextStartedActivity }!!

    private fun open(activity: Activity): Activity {
        val next = next(activity)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        // The controller is added to screens before setup so @After can close it; passing the
        // Intent hands its extras to the new screen.
        return Robolectric.buildActivity(type, next).also(screens::add).setup().get().also { settle() }
    }
}

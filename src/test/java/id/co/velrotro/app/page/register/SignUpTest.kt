/*
 * Signs up a new phone number end to end. The phone screen sends a code and the verify screen
 * takes the code the server recorded. A PIN is then set and confirmed after one mismatching
 * attempt, a name is chosen, and the welcome screen shows it. Each next screen is built by open()
 * from the Intent its predecessor started and kept in screens, so @After closes all of them. The
 * device is made online through Robolectric's connectivity shadow before any screen opens, and the
 * server is stopped at the end of the test itself.
 */
package id.co.velrotro.app.page.register

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.repository.UserService
import id.co.velrotro.app.page.choosename.ChooseNameActivity
import id.co.velrotro.app.page.pin.view.PinCodeActivity
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import id.co.velrotro.app.page.verifyphone.view.VerifyPhoneActivity
import id.co.velrotro.app.page.welcome.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.ServerBeforeApp
import start.bindServices
import start.settle

@RunWith(RobolectricTestRunner::class)
class SignUpTest : ServerBeforeApp() {

    /** The screens that open() built; closed after the test as a device closes them, so the code screen's countdown ticks into no later test. */
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<Activity>>()

    @After
    fun closeScreens() = screens.forEach { it.pause().stop().destroy() }

    @Test
    fun aNewNumberIsVerifiedWithTheSentCodeAndSignsUp() {
        // The device is online: its network reaches the internet.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A fresh NetworkCapabilities holding just NET_CAPABILITY_INTERNET is set on the active
        // network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        bindServices(RuntimeEnvironment.getApplication())

        val register = Robolectric.buildActivity(RegisterPhoneActivity::class.java).setup().get()
        // The number is typed without its country code; the server's code for it is looked up
        // under the full "+6281234567890".
        register.binding.nameInput.setText("81234567890")
        settle()
        register.binding.fab.performClick()
        val verify = open(register) as VerifyPhoneActivity
        verify.binding.referralCodeInput.setText(server.sentCodes.getValue("+6281234567890"))
        settle()
        verify.binding.nextButton.performClick()
        // The new PIN, then the same PIN again to confirm it.
        val confirmPin = open((open(verify) as PinCodeActivity).also(::typePin)) as PinCodeActivity
        // 654321 differs from 123456, so the confirmation fails and the hint below must show.
        confirmPin.binding.run { listOf(textKey6, textKey5, textKey4, textKey3, textKey2, textKey1).forEach { it.performClick() } }
        settle()
        assertTrue(confirmPin.binding.textHint.isShown && confirmPin.binding.textHint.text.toString() == "The PINs do not match.")
        // Typing 123456 again matches, and the confirm screen starts the name screen.
        val chooseName = open(confirmPin.also(::typePin)) as ChooseNameActivity
        assertEquals("Your PIN has been set.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        chooseName.binding.editName.setText("New User")
        settle()
        chooseName.binding.buttonChoose.performClick()
        val welcome = open(chooseName)
        assertEquals(WelcomeActivity::class.java, welcome.javaClass)
        val user = GlobalContext.get().get<UserService>().getUser()
        assertEquals("+6281234567890" to "New User", user.phone to user.nickname)
        assertTrue(shows(welcome.window.decorView, "New User"))
        // Stops the server here, as this class has no @AfterClass.
        server.stop()
    }

    private fun typePin(screen: PinCodeActivity) = screen.binding.run {
        // Always types 123456, the PIN that both the first screen and the matching confirmation
        // take.
        listOf(textKey1, textKey2, textKey3, textKey4, textKey5, textKey6).forEach { it.performClick() }
    }

    /** The screen that [activity] opens, as Android starts it once the activity's work has come back. */
    private fun open(activity: Activity): Activity {
        // Polls one settle at a time, up to 50 times, for the Intent the activity started; !!
        // fails the test if none came.
        val next = (1..50).firstNotNullOfOrNull { settle(1); shadowOf(activity).nextStartedActivity }!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, next).also(screens::add).setup().get().also { settle() }
    }

    /**
     * Searches the view tree depth first for a visible TextView holding the text. An EditText
     * counts because it is a TextView, and a ViewGroup matches only through its children.
     */
    private fun shows(view: View, text: String): Boolean = if (view is ViewGroup) {
        (0 until view.childCount).any { shows(view.getChildAt(it), text) }
    } else view is TextView && view.isShown && text in view.text
}

/*
 * Checks which screen the splash starts, with and without a stored session. followSplash starts a
 * replacement ApiServer and points the API setting at it. For a stored session it also saves a
 * user, PIN and token through the app's UserService. It then builds the splash and steps it: idle
 * the main looper, press the positive button of any showing dialog, wait, and look for a started
 * screen. The server is stopped before the result returns.
 */
package id.co.velrotro.app.page

import android.content.Intent
import android.os.Looper
import android.view.View
import api.RetrofitClient
import app.model.AccessToken
import app.model.Gender
import app.model.User
import app.repository.UserService
import id.co.velrotro.app.R
import id.co.velrotro.app.data.remote.mqtt.MqttClient
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import start.bindServices
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun aUserWhoIsNotLoggedInGoesFromTheSplashToThePhoneNumberScreen() {
        assertEquals(RegisterPhoneActivity::class.java.name, followSplash(storedSession = false)?.component?.className)
    }

    @Test
    fun aStoredSessionGoesFromTheSplashToTheMainScreen() {
        assertEquals(MainActivity::class.java.name, followSplash(storedSession = true)?.component?.className)
    }

    /** Runs the splash against the replacement server, pressing each dialog's positive button; gives the screen it starts. */
    private fun followSplash(storedSession: Boolean): Intent? {
        val server = ApiServer().start()
        System.setProperty(RetrofitClient.API_URL_SETTING, server.url)
        if (storedSession) GlobalContext.get().get<UserService>().run {
            // Signed in, the splash connects MQTT: to no broker here (refused, as offline), through the bound service.
            System.setProperty(MqttClient.BROKER_URL_SETTING, "tcp://localhost:1883")
            bindServices(RuntimeEnvironment.getApplication())
            saveUser(User(1, "", "", false, "Start User", "+620000000001", Gender(0, "-"), "vt1", ""))
            savePinCode("123456")
            // 86_400_000 ms is one day, so the token is still valid while the splash runs.
            setAccessToken(AccessToken(Date(System.currentTimeMillis() + 86_400_000L), "start-token"))
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next = shadowOf(splash).nextStartedActivity
        // At most 50 rounds of about 100 ms each; once a screen is found, the remaining rounds
        // return at once and do nothing.
        repeat(50) {
            if (next != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            // Only a dialog that is still showing is pressed, so a dismissed one isn't clicked
            // again.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<View>(R.id.textPositiveButton)?.performClick()
            Thread.sleep(100)
            next = shadowOf(splash).nextStartedActivity
        }
        server.stop()
        // Null when nothing started within 50 rounds, which fails the caller's class-name
        // assertion.
        return next
    }
}

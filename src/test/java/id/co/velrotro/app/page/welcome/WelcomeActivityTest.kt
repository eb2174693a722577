/*
 * Checks the welcome screen. With user 1 signed in and two ads on the fake server, the screen must
 * show the "welcome_button" ad's text and a greeting text. Its ads button must start both
 * MainActivity and CustomWebActivity, with that ad's URL. The two started intents are read off and
 * keyed by class name, so the test does not depend on which one starts first. The server is
 * stopped inside the test itself.
 */
package id.co.velrotro.app.page.welcome

import android.content.Intent
import android.widget.Button
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.web.activity.CustomWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.onboarding
import start.settle
import start.ServerBeforeApp
import start.bindServices
import start.storeSession
import org.eclipse.paho.android.service.MqttService
import start.texts

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest : ServerBeforeApp() {

    @Test
    fun theWelcomeGuideGreetsTheUserAndItsButtonOpensTheMainScreenWithTheAd() {
        bindServices(RuntimeEnvironment.getApplication(), MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        server.onboarding.addAd("welcome_button", "See what is new", "https://promo.example/welcome")
        // An ad for another placement; the URL check below shows the button uses the
        // welcome_button ad, not this one.
        server.onboarding.addAd("main_floating_button", "Not here", "https://promo.example/other")
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WelcomeActivity::class.java)).setup().get()
        settle()
        assertTrue(texts(welcome.window.decorView).toString(), "See what is new" in texts(welcome.window.decorView))
        assertTrue(texts(welcome.window.decorView).any { "Me" in it })
        welcome.findViewById<Button>(R.id.buttonAds).performClick()
        // Each nextStartedActivity call takes the next started intent off the shadow's queue, so
        // two calls read both.
        val started = listOf(shadowOf(welcome).nextStartedActivity, shadowOf(welcome).nextStartedActivity).associateBy { it.component?.className }
        assertEquals(setOf(MainActivity::class.java.name, CustomWebActivity::class.java.name), started.keys)
        // getValue fails if no CustomWebActivity intent was started.
        assertEquals("https://promo.example/welcome", started.getValue(CustomWebActivity::class.java.name).getStringExtra("url"))
        server.stop()
    }
}

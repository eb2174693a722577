package id.co.velrotro.app.page.main.setting.freewifi

import android.content.Intent
import android.view.View
import org.eclipse.paho.android.service.MqttService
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
import start.ServerBeforeApp
import start.bindServices
import start.portalReachable
import start.releaseAppDatabase
import start.settle
import start.storeSession

@RunWith(RobolectricTestRunner::class)
class FreeWiFiActivityTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun connectFailsOffTheVenueNetworkAndARetryOnItOpensThePortal() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        // As the Services tab opens it: a plain intent.
        val wifi = Robolectric.buildActivity(FreeWiFiActivity::class.java, Intent(app, FreeWiFiActivity::class.java)).setup().get()
        settle(20)
        val binding = wifi.binding
        assertEquals(View.VISIBLE, binding.noteText.visibility)
        assertEquals("Connect", binding.titleText.text.toString())

        // Not on the venue's network: its portal does not answer, and the failure shows with a retry.
        binding.titleText.performClick()
        repeat(30) { if (binding.subtitleText.visibility != View.VISIBLE) settle(1) }
        assertEquals(View.VISIBLE, binding.dateText.visibility)
        assertEquals("Wi-Fi not found", binding.dateText.text.toString())

        // On the venue's network the portal answers: a retry opens it, signed in with the user's token.
        portalReachable(server)
        binding.subtitleText.performClick()
        repeat(30) { if (shadowOf(binding.webView).lastLoadedUrl == null) settle(1) }
        assertEquals("https://portal.example/token", shadowOf(binding.webView).lastLoadedUrl)
        assertTrue(binding.subtitleText.visibility != View.VISIBLE)
    }
}

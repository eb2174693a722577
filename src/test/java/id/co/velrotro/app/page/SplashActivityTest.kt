package id.co.velrotro.app.page

import android.os.Looper
import android.view.View
import api.RetrofitClient
import id.co.velrotro.app.R
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun aUserWhoIsNotLoggedInGoesFromTheSplashToThePhoneNumberScreen() {
        val server = ApiServer().start()
        System.setProperty(RetrofitClient.API_URL_SETTING, server.url)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next = shadowOf(splash).nextStartedActivity
        repeat(50) {
            if (next != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<View>(R.id.textPositiveButton)?.performClick()
            Thread.sleep(100)
            next = shadowOf(splash).nextStartedActivity
        }
        server.stop()
        assertEquals(RegisterPhoneActivity::class.java.name, next?.component?.className)
    }
}

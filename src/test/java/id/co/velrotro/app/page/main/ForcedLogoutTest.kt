package id.co.velrotro.app.page.main

import app.repository.UserService
import com.google.firebase.messaging.RemoteMessage
import id.co.velrotro.app.page.main.setting.SettingActivity
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import id.co.velrotro.app.service.notification.CloudMessageService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.online
import start.settle
import start.startSignedIn
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ForcedLogoutTest {

    /** The account signed in on another device: the server's LOGGED_OUT push (FCM hands it to the messaging service) ends this session. */
    @Test
    fun aLoggedOutPushSendsTheOpenScreenBackToThePhoneNumberScreen() {
        val server = startSignedIn()
        online()
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val service = Robolectric.buildService(CloudMessageService::class.java).create().get()
        thread { service.onMessageReceived(RemoteMessage.Builder("fcm").setData(mapOf("push_type" to "LOGGED_OUT", "uuid" to "u1")).build()) }
        // The screens act on the last logout event of a burst, 5 s after it.
        val next = (1..100).firstNotNullOfOrNull { settle(1); shadowOf(screen).nextStartedActivity }!!
        assertEquals(RegisterPhoneActivity::class.java.name to true, next.component?.className to next.getBooleanExtra("show_alert", false))
        assertFalse(GlobalContext.get().get<UserService>().isLoggedIn())
        server.stop()
    }
}

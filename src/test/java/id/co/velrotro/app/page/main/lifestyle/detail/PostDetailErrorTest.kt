package id.co.velrotro.app.page.main.lifestyle.detail

import androidx.fragment.app.FragmentActivity
import id.co.velrotro.app.R
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession

@RunWith(RobolectricTestRunner::class)
class PostDetailErrorTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    /** A post the server no longer has answers 404: the view model reports it (Crashlytics) and shows the unknown error; nothing crashes. */
    @Test
    fun aGonePostIsReportedAndShownWithoutACrash() {
        bindServices(RuntimeEnvironment.getApplication(), MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LifeStylePostDetailActivity.start(caller, 404)
        Robolectric.buildActivity(LifeStylePostDetailActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        settle(30)
        server.stop()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Toast_ErrorUnknown), ShadowToast.getTextOfLatestToast())
    }
}

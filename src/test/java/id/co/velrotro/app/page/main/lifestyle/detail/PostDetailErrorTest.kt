/*
 * Opens the post detail screen for post id 404 through LifeStylePostDetailActivity.start, as
 * another screen would. It then checks where the server's answer leads: the deleted toast is the
 * latest toast and the screen is finishing.
 */
package id.co.velrotro.app.page.main.lifestyle.detail

import androidx.fragment.app.FragmentActivity
import id.co.velrotro.app.R
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    /** A post the server no longer has answers not found (400404): the screen says it was deleted and closes; nothing crashes. */
    @Test
    fun aGonePostSaysItWasDeletedAndCloses() {
        bindServices(RuntimeEnvironment.getApplication(), MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        // A bare FragmentActivity gives start a caller to launch from, and its recorded intent
        // then builds the detail screen.
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LifeStylePostDetailActivity.start(caller, 404)
        val detail = Robolectric.buildActivity(LifeStylePostDetailActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        settle(30)
        // The server is stopped inside the test, before the assertions, because this class's own
        // @After only releases the database.
        server.stop()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Toast_Deleted), ShadowToast.getTextOfLatestToast())
        assertTrue(detail.isFinishing)
    }
}

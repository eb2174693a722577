package id.co.velrotro.app.base

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.repository.UserService
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.service.lifestyle.AddLifestylePostService
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.social
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession

@RunWith(RobolectricTestRunner::class)
class AppLifecycleCallbackTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    /** The app's cold start syncs the signed-in user's profile from the server; coming to the foreground syncs again without a fault. */
    @Test
    fun aColdStartSyncsTheProfile() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java, AddLifestylePostService::class.java)
        storeSession("Me")
        server.signIn("token", 1)
        server.social.addUser(1, "Budi Santoso", "+620000000001")
        // Android's start-up (the manifest's androidx.startup provider, which the host does not run) attaches the
        // process lifecycle, as ProcessLifecycleInitializer does: ON_CREATE.
        ProcessLifecycleOwner::class.java.getMethod("init\$lifecycle_process_release", Context::class.java).invoke(null, app)
        settle(20)
        val synced = GlobalContext.get().get<UserService>().getUser().nickname
        // The first screen brings the process to the foreground: ON_START.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(30)
        assertEquals("Budi Santoso", synced)
    }
}

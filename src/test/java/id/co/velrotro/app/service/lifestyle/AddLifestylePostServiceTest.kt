package id.co.velrotro.app.service.lifestyle

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import app.chat2.PostUseCase
import app.lifestyle.AddPost
import app.repository.SettingsStore
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import com.google.android.material.tabs.TabLayout
import explore.LifestylePortalFragment
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import server.lifestyle
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession
import java.time.Duration

/** A post whose publish did not end shows in the lifestyle feed as failed; its row's retry and delete buttons command AddLifestylePostService. */
@RunWith(RobolectricTestRunner::class)
class AddLifestylePostServiceTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    private lateinit var posting: ServiceController<AddLifestylePostService>
    private lateinit var main: MainActivity

    /** The failed row's retry publishes the kept draft, and the row goes. */
    @Test
    fun retryPublishesTheFailedPost() {
        val settings = openFailedRow()
        main.findViewById<View>(R.id.buttonRetry).performClick()
        runCommand()
        repeat(100) { if (settings.getDraft() != null) settle(1) }
        val post = server.lifestyle.posts.values.maxBy { it.id }
        assertEquals(listOf(1, "Sunset at #Kuta"), listOf(post.userId, post.content))
        assertNull(settings.getDraft())
        assertTrue(rowGone())
    }

    /** The failed row's delete drops the kept draft and the row; nothing is published. */
    @Test
    fun deleteDropsTheFailedPost() {
        val settings = openFailedRow()
        val published = server.lifestyle.posts.size
        main.findViewById<View>(R.id.buttonDelete).performClick()
        runCommand()
        assertNull(settings.getDraft())
        assertTrue(rowGone())
        assertEquals(published, server.lifestyle.posts.size)
    }

    /** User 1 signed in with the draft that a publish ended before its upload keeps; the lifestyle tab open on it. */
    private fun openFailedRow(): SettingsStore {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        val settings = GlobalContext.get().get<PostUseCase>().dataRepository
        settings.saveDraft(AddPost(null, "Sunset at #Kuta", emptyList(), null, emptyList(), "c1", emptyMap()))
        // Android makes the service (which reports the kept draft failed) and hands its binder to the feed.
        val intent = Intent(app, AddLifestylePostService::class.java)
        posting = Robolectric.buildService(AddLifestylePostService::class.java, intent).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, AddLifestylePostService::class.java), posting.get().onBind(intent))
        main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 1)).setup().get()
        settle(30)
        // The portal opens on its Explore page; the user picks the Lifestyle tab (the feed, which shows the failed row).
        val portal = main.supportFragmentManager.fragments.single { it is LifestylePortalFragment }
        portal.requireView().findViewById<TabLayout>(R.id.tab).getTabAt(0)!!.select()
        settle(30)
        return settings
    }

    /** The button started the service with its command: Android hands it to the running service. */
    private fun runCommand() {
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
            .first { it.component?.className == AddLifestylePostService::class.java.name && it.hasExtra("key_command") }
        posting.withIntent(started).startCommand(0, 1)
        settle(10)
    }

    private fun rowGone(): Boolean {
        // The row's removal is animated.
        repeat(50) { if (main.findViewById<View>(R.id.buttonRetry) != null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); settle(1) } }
        return main.findViewById<View>(R.id.buttonRetry) == null
    }
}

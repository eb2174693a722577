package id.co.velrotro.app.page.main

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.viewpager.widget.ViewPager
import id.co.velrotro.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import start.releaseAppDatabase
import start.settle
import start.ServerBeforeApp
import id.co.velrotro.app.page.call.view.signedIn

@RunWith(RobolectricTestRunner::class)
class MainTabsTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun eachTabOpensItsPageAndALinkHostPicksItsTab() {
        signedIn(server)
        // The controller is kept, not only the activity, because newIntent on it hands later
        // intents to this same instance.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(10)
        val pager = main.get().findViewById<ViewPager>(R.id.viewpager)
        // In click order the expected pages are 1, 2, 3, 4, 0, so the chat tab is page 0.
        val shown = listOf(R.id.tabLifeStyle, R.id.tabScan, R.id.tabNews, R.id.tabOffice, R.id.tabChat).map { tab ->
            main.get().findViewById<View>(tab).performClick()
            settle(10)
            pager.currentItem
        }
        // A velrotro:// link's host names the tab (the launcher's link filter); the app's own tab intents carry key_switch_tab.
        val app = RuntimeEnvironment.getApplication()
        // By the assertion, the hosts map as ioffice→4, sid9→2, lifestyle→1, news→3 and chat→0.
        val linked = listOf("ioffice", "sid9", "lifestyle", "news", "chat").map { host ->
            main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("velrotro://$host")).setClass(app, MainActivity::class.java))
            settle(5)
            pager.currentItem
        }
        // Tab 2 from the factory intent must leave the pager on page 2, the last expected value.
        main.newIntent(MainActivity.IntentFactory.newTabIntent(app, 2, false))
        settle(5)
        server.stop()
        assertEquals(listOf(1, 2, 3, 4, 0) + listOf(4, 2, 1, 3, 0) + 2, shown + linked + pager.currentItem)
        // No toast may have been shown during any of the switches.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }
}

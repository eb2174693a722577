/*
 * Checks the main screen's news tab. After sign-in and the config fetch, selecting tab 3 shows a
 * BrowserFragment that loads the news page named in the settings. A web-view intent delivered to
 * the running MainActivity then makes that same fragment load the new page. The test keeps the
 * ActivityController instead of the activity, so it can call newIntent on the screen already open,
 * the path a link takes while the main screen runs.
 */
package id.co.velrotro.app.page.web.activity

import app.alerts.BrowserFragment
import app.chat2.ChatInteractor
import id.co.velrotro.app.page.group.settleUntil
import id.co.velrotro.app.page.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.web
import start.ServerBeforeApp
import start.bindServices
import start.settle
import start.storeSession

@RunWith(RobolectricTestRunner::class)
class NewsTabTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun theNewsTabShowsTheSettingsNewsAndThenALinkHandedToTheOpenMainScreen() {
        server.web.pages["story"] = "<html><body>A story</body></html>"
        bindServices(RuntimeEnvironment.getApplication())
        storeSession()
        server.signIn("token", 1)
        // The app settings (fetched on start) give the news page.
        GlobalContext.get().get<ChatInteractor>().fetchUserConfig().blockingGet()
        // setup() without get() keeps the controller for newIntent below.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(5)
        main.get().selectTab(3)
        settle(10)
        // single fails unless exactly one BrowserFragment is attached after the tab switch.
        val news = main.get().supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().single()
        // The loaded URL comes from the fetched settings, not from the intent.
        assertEquals(server.web.pagesUrl + "news", shadowOf(news.binding.webView).lastLoadedUrl)
        // A news link (a chat link, say) reaches the open main screen: the tab shows it.
        main.newIntent(MainActivity.IntentFactory.newWebViewIntent(RuntimeEnvironment.getApplication(), server.web.pagesUrl + "story"))
        settle(10)
        // The fragment captured before the new intent is polled, so the link must load in the tab
        // already open.
        settleUntil(60) { shadowOf(news.binding.webView).lastLoadedUrl == server.web.pagesUrl + "story" }
        assertEquals(server.web.pagesUrl + "story", shadowOf(news.binding.webView).lastLoadedUrl)
    }
}

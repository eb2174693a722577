/*
 * Tests how web pages open in the app and which JavaScript bridge calls they may make.
 * signedInWithSettings signs user 1 in and fetches the user config, which carries the server's
 * allow list, so entries must be added before it is called. shopPage uses it to open an
 * allow-listed page in CustomWebActivity and returns the WebViewFragment with its "VelrotroApp"
 * bridge. Tests call bridge methods with JSON arguments, then read the callback the fragment
 * evaluates in the shadow WebView. settle and settleUntil let loads and background work finish
 * before each assertion.
 */
package id.co.velrotro.app.page.web.activity

import android.content.Intent
import android.net.Uri
import app.alerts.WebViewFragment
import app.chat2.ChatInteractor
import id.co.velrotro.app.page.group.settleUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.WebRoutes
import server.web
import start.ServerBeforeApp
import start.bindServices
import start.settle
import start.storeSession

@RunWith(RobolectricTestRunner::class)
class CustomWebActivityTest : ServerBeforeApp() {

    /**
     * The fake server is shared by the class's tests and stopped once, after the last one.
     */
    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** Signed in, with the app settings (news, web allow list) fetched from the server as the app does on start. */
    private fun signedInWithSettings() {
        bindServices(RuntimeEnvironment.getApplication())
        storeSession()
        server.signIn("token", 1)
        // blockingGet waits for the config fetch, so the allow list is known before any page
        // opens.
        GlobalContext.get().get<ChatInteractor>().fetchUserConfig().blockingGet()
    }

    /**
     * single fails unless exactly one WebViewFragment is attached.
     */
    private fun webPage(activity: androidx.fragment.app.FragmentActivity): WebViewFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()

    @Test
    fun aPageOffTheAllowListOpensInTheWebViewAndAnAllowedOneGetsItsToken() {
        server.web.pages["offers"] = "<html><body>Offers</body></html>"
        server.web.pages["account"] = "<html><body>Account</body></html>"
        // Only the account page is allowed, with getAccessToken as its one permitted function;
        // offers stays off the list.
        server.web.allowList += WebRoutes.Allowed(server.web.pagesUrl + "account", listOf("getAccessToken"), true)
        signedInWithSettings()
        val app = RuntimeEnvironment.getApplication()
        // A link to a page the allow list does not name (the Intent of CustomWebActivity.start): the web view opens it.
        val offers = Robolectric.buildActivity(CustomWebActivity::class.java,
            Intent(app, CustomWebActivity::class.java).putExtra("url", server.web.pagesUrl + "offers")).setup().get()
        settle(5)
        // runCatching covers the time before the fragment or its web view exists, and settleUntil
        // keeps settling until the URL has loaded.
        settleUntil(60) { runCatching { shadowOf(webPage(offers).binding.webView).lastLoadedUrl }.getOrNull() == server.web.pagesUrl + "offers" }
        assertEquals(server.web.pagesUrl + "offers", shadowOf(webPage(offers).binding.webView).lastLoadedUrl)
        // A redirect link to the allowed page opens it too; the page asks the bridge for an access token.
        val redirect = Robolectric.buildActivity(RedirectWebViewActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(server.web.pagesUrl + "account"))).setup().get()
        // RedirectWebViewActivity takes its URL from the intent data rather than from a "url"
        // extra.
        settle(5)
        val page = webPage(redirect)
        assertEquals(server.web.pagesUrl + "account", shadowOf(page.binding.webView).lastLoadedUrl)
        (shadowOf(page.binding.webView).getJavascriptInterface("VelrotroApp") as WebViewFragment.JsBridge)
            .getAccessToken("{\"callbackFunction\":\"onToken\"}")
        settle(10)
        // Exactly one web token must have been issued, and it must be for user 1.
        settleUntil(60) { server.web.webTokens.values.toList() == listOf(1 to "localhost") }
        assertEquals(listOf(1 to "localhost"), server.web.webTokens.values.toList())
        // The callback name passed in the JSON is the function evaluated in the page.
        assertTrue(shadowOf(page.binding.webView).lastEvaluatedJavascript.orEmpty().contains("onToken"))
    }

    /** The allowed page [name] (it may call [functions]) opened from a link; its bridge as the page's script sees it. */
    private fun shopPage(name: String, vararg functions: String): Pair<WebViewFragment, WebViewFragment.JsBridge> {
        server.web.pages[name] = "<html><body>Shop</body></html>"
        // functions become this entry's permitted bridge calls; the tests below expect any other
        // call to be refused.
        server.web.allowList += WebRoutes.Allowed(server.web.pagesUrl + name, functions.toList(), true)
        signedInWithSettings()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(CustomWebActivity::class.java,
            Intent(app, CustomWebActivity::class.java).putExtra("url", server.web.pagesUrl + name)).setup().get()
        settle(5)
        val page = webPage(activity)
        // An allow-listed page opens in the browser screen (a web view fragment with the page's title).
        assertEquals("BrowserFragment", page.javaClass.simpleName)
        return page to (shadowOf(page.binding.webView).getJavascriptInterface("VelrotroApp") as WebViewFragment.JsBridge)
    }

    @Test
    fun thePagesBridgeSharesCopiesClosesAndRefusesAFunctionTheAllowListDoesNotName() {
        // logEvent is not among the permitted functions, so its call below is expected to be
        // refused.
        val (page, bridge) = shopPage("shop", "share", "copyToClipboard", "close")
        val web = shadowOf(page.binding.webView)
        bridge.share("""{"callbackFunction":"onShared","text":"Sale","url":"https://shop.example/sale"}""")
        settle(3)
        val chooser = shadowOf(page.requireActivity()).nextStartedActivity
        // The share text joins text and url with a newline, carried in the chooser's EXTRA_INTENT.
        assertEquals("Sale\nhttps://shop.example/sale", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("onShared({\"success\":true})", web.lastEvaluatedJavascript)
        bridge.copyToClipboard("""{"callbackFunction":"onCopied","text":"CODE42"}""")
        settle(3)
        val clipboard = page.requireContext().getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("CODE42", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("onCopied({\"success\":true})", web.lastEvaluatedJavascript)
        bridge.logEvent("""{"callbackFunction":"onLogged","eventName":"shop_open","properties":{}}""")
        settle(3)
        // A function missing from the allow-list entry answers success false with error_code
        // ACCESS_DENIED.
        assertEquals("onLogged({\"success\":false,\"error_code\":\"ACCESS_DENIED\"})", web.lastEvaluatedJavascript)
        bridge.close("""{"callbackFunction":"onClosed"}""")
        settle(3)
        assertEquals("onClosed({\"success\":true})", web.lastEvaluatedJavascript)
    }

    @Test
    fun aPagesDescriptionShowsInTheChooserSheetRowByRow() {
        val (page, bridge) = shopPage("delivery", "showDescription")
        bridge.showDescription("""{"callbackFunction":"onShown","header":"Delivery","contents":[""" +
            """{"title":"Regular","description":"3 days"},{"title":"Express","description":"Next day"}]}""")
        settle(5)
        val sheet = page.requireActivity().supportFragmentManager.fragments.filterIsInstance<app.choose.ChooseBsdFragment>().single()
        val rows = sheet.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(id.co.velrotro.app.R.id.recyclerView)
        // Measures and lays out the sheet's list by hand so its rows exist as child views before
        // their texts are read.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        // With empty texts dropped, the header comes first, then each title followed by its
        // description.
        assertEquals(listOf("Delivery", "Regular", "3 days", "Express", "Next day"), start.texts(sheet.requireView()).filter { it.isNotEmpty() })
        assertEquals("onShown({\"success\":true})", shadowOf(page.binding.webView).lastEvaluatedJavascript)
    }

    @Test
    fun thePageScansASid9CodeAndTriggersALink() {
        val (page, bridge) = shopPage("counter", "scanSid9", "triggerURI")
        val activity = page.requireActivity()
        bridge.scanSid9("""{"callbackFunction":"onScanned"}""")
        settle(3)
        // scanSid9 starts OneTimeSid9Activity for a result, and receiveResult feeds a scanned
        // value back under key_sid9.
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(id.co.velrotro.app.page.sid9.OneTimeSid9Activity::class.java.name, scan.intent.component?.className)
        shadowOf(activity).receiveResult(scan.intent, android.app.Activity.RESULT_OK, Intent().putExtra("key_sid9", "0001{?}+6281234567890"))
        settle(3)
        // The callback must be onScanned and must carry the scanned value unchanged.
        assertTrue(shadowOf(page.binding.webView).lastEvaluatedJavascript.orEmpty().let { it.startsWith("onScanned(") && "0001{?}+6281234567890" in it })
        bridge.triggerURI("""{"callbackFunction":"onTriggered","uri":"velrotro://ioffice","target":""}""")
        settle(3)
        // triggerURI starts an activity with the uri as its data, then reports success.
        assertEquals(Uri.parse("velrotro://ioffice"), shadowOf(activity).nextStartedActivity.data)
        assertEquals("onTriggered({\"success\":true})", shadowOf(page.binding.webView).lastEvaluatedJavascript)
    }

    @Test
    fun aRedirectLinkWithoutAPageOpensTheMainScreenAndSignedOutTheSignUp() {
        signedInWithSettings()
        // An intent without data sends a signed-in user to MainActivity.
        val redirect = Robolectric.buildActivity(RedirectWebViewActivity::class.java, Intent(Intent.ACTION_VIEW)).setup().get()
        assertEquals(id.co.velrotro.app.page.main.MainActivity::class.java.name, shadowOf(redirect).nextStartedActivity.component?.className)
        // With the stored user cleared, a redirect goes to RegisterPhoneActivity even when a page
        // URL is given.
        GlobalContext.get().get<ChatInteractor>().userRepository.clearUser()
        val signedOut = Robolectric.buildActivity(RedirectWebViewActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(server.web.pagesUrl + "offers"))).setup().get()
        assertEquals(id.co.velrotro.app.page.register.view.RegisterPhoneActivity::class.java.name, shadowOf(signedOut).nextStartedActivity.component?.className)
    }
}

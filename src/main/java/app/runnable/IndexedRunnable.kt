package app.runnable

import android.net.Uri
import app.action.addToFragmentComposite
import app.alerts.WebViewFragment
import com.google.gson.JsonParser
import id.co.velrotro.app.data.remote.api.AuthApi
import id.co.velrotro.app.data.remote.request.WebAccessTokenRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * A web page's getAccessToken call ([kind] 7, the only one the web view posts): once the page may
 * call it, a token for the domain of the page is fetched and the server's JSON goes to the page's
 * callback with success true, or its error body with success false.
 */
class IndexedRunnable(
    private val kind: Int,
    private val fragment: WebViewFragment,
    private val jsonString: String,
    private val bridge: WebViewFragment.JsBridge,
) : Runnable, KoinComponent {

    override fun run() {
        if (!fragment.isAdded) return
        val callback = JsonParser.parseString(jsonString).asJsonObject.get("callbackFunction").asString
        if (!bridge.checkAccess(callback, "getAccessToken")) return
        val domain = Uri.parse(fragment.binding.webView.url ?: fragment.currentUrl).host.orEmpty()
        get<AuthApi>().fetchWebAccessToken(WebAccessTokenRequest(domain))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { bridge.SuccessFlagCallbackEvaluator(fragment, callback).invoke(it) },
                { bridge.HttpErrorCallbackEvaluator(fragment, callback).invoke(it) },
            )
            .addToFragmentComposite(fragment)
    }
}

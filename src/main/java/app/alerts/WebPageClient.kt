/*
 * Drives page loading for a WebViewFragment. It tracks the current URL and a pendingLoad flag,
 * fills the toolbar title, and chooses which of the web view, the reload layout and the loading
 * layout is visible. onPageStarted clears pendingLoad. Either error callback sets it only when the
 * failing URL equals the fragment's params.url, and shouldOverrideUrlLoading sets it when the
 * network level is below zero. onPageFinished reads the flag 600 ms later, so errors reported
 * within that delay still select the reload layout. Links that are not https leave the web view
 * and go to other apps as intents.
 */
package app.alerts

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import app.action.setHiddenOrInvisible
import app.action.show
import app.log.Logger
import id.co.velrotro.domain.model.exception.IgnoreException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.net.URISyntaxException

class WebPageClient(
    private val fragment: WebViewFragment
) : WebViewClient() {

     override fun onPageFinished(view: WebView?, url: String?) {
         super.onPageFinished(view, url)
         fragment.lifecycleScope.launch {
             // The loading layout is hidden in both branches; only the web view and the reload
             // layout swap.
             delay(600L)
             // Show the reload layout when the page failed to load, the web view otherwise
             if (fragment.pendingLoad){
                 fragment.binding.webView.setHiddenOrInvisible(false)
                 fragment.binding.layoutReload.show()
                 fragment.binding.layoutLoading.setHiddenOrInvisible(false)
             }else {
                 fragment.binding.webView.show()
                 fragment.binding.layoutReload.setHiddenOrInvisible(false)
                 fragment.binding.layoutLoading.setHiddenOrInvisible(false)
             }
         }
    }

    override fun onPageStarted(view: WebView?, newUrl: String, bitmap: Bitmap?) {
        super.onPageStarted(view, newUrl, bitmap)
        fragment.currentUrl = newUrl
        // Each new page starts out as not failed until an error callback sets the flag again.
        fragment.pendingLoad = false
        // The title is fetched only while the toolbar shows and only for network URLs. A failed
        // fetch leaves an empty title.
        if (fragment.binding.toolbar.visibility == View.VISIBLE) {
            fragment.lifecycleScope.launch {
                if (!URLUtil.isNetworkUrl(newUrl)) return@launch
                fragment.binding.toolbar.title = try {
                    fragment.viewModel.webUseCase.fetchUrlTitle(newUrl)
                } catch (e: Exception) {
                    if (e !is IgnoreException) {
                        Logger.e(e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    ""
                }
            }
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // WebResourceError.getDescription needs API 23, so the detailed log runs only from M
        // onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            Logger.d("onReceivedError: request url=${request?.url}, error=${error?.description}" )
        }
        // With a null request this becomes the text "null", which is compared like any other URL.
        val url = request?.url.toString()
        if (url == fragment.params.url) {
            fragment.pendingLoad = true
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // https links return false so they load in the web view. A negative network level marks
        // the load pending but does not block it.
        if (url.startsWith("https://")) {
            if (fragment.viewModel.systemUseCase.systemRepository.networkStatus().level < 0) {
                Logger.d("network level:"+fragment.viewModel.systemUseCase.systemRepository.networkStatus().level)
                fragment.pendingLoad = true
            }
            return false
        }
        val intent = try {
            if (url.startsWith("intent://")) Intent.parseUri(
                url,
                Intent.URI_INTENT_SCHEME
            ).apply {
                // Links from web content must not target explicit components
                component = null
                selector = null
            } else Intent(Intent.ACTION_VIEW, Uri.parse(url))
        } catch (e: URISyntaxException) {
            Logger.e(e)
            // An unparsable link is still consumed with true, so the web view does not try to load
            // it.
            return true
        }
        // The intent starts only when some activity resolves it. Either way true is returned, so
        // the web view never loads these links itself.
        if (fragment.context != null && intent.resolveActivity(fragment.context!!.packageManager) != null) {
            fragment.context!!.startActivity(intent)
        }
        return true
    }

    /**
     * This is the older error overload with the same rule: only a failure of params.url marks the
     * load pending, and it logs on every API level.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?,
        failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        Logger.d("onReceivedError: failingUrl url=${failingUrl}, errorCode=${errorCode}," +
                " description=${description}")
        if (failingUrl == fragment.params.url) {
            fragment.pendingLoad = true
        }
    }
}

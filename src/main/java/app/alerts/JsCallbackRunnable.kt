/*
 * Runs one page-initiated bridge request on the UI thread, chosen by mode: 0 shares text through a
 * system share intent, and any other value copies text to the clipboard. Each path reads the
 * page's callback function name from the JSON request and asks JsBridge.checkAccess whether the
 * current page may use the feature. It then calls that JavaScript function with a success flag.
 * Sharing finishes synchronously inside runCatching, while the clipboard copy is an Rx stream
 * observed on the main thread before it reports back.
 */
package app.alerts

import app.action.addToFragmentComposite
import app.log.Logger2
import app.utils.IntentHelper
import app.web.bridge.WebDialogContent
import app.web.bridge.WebTextContent
import com.google.gson.JsonParser
import id.co.velrotro.app.extension.fromJson
import id.co.velrotro.domain.model.exception.IgnoreException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class JsCallbackRunnable(
        private val fragment: WebViewFragment,
        private val jsonString: String,
        private val bridge: WebViewFragment.JsBridge,
        private val mode: Int,
        // 0: share, 1: copyToClipboard
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // The runnable is posted to the UI thread, so the fragment may have been detached
                // by the time it runs; returning early avoids touching its activity and view
                // binding.
                if (!fragment.isAdded) return

                // A request without a string callbackFunction field throws here, before any reply
                // can be sent to the page.
                val callbackFunction = JsonParser.parseString(jsonString)
                        .asJsonObject
                        .get("callbackFunction")
                        .asString

                // When access is refused, checkAccess has already answered the page, so nothing
                // more is sent here.
                if (bridge.checkAccess(callbackFunction, "share")) {
                    val result = runCatching {
                        val data = (WebDialogContent::class.java.fromJson(jsonString) as WebDialogContent)
                        val ctx = fragment.requireActivity()
                        // For text "Hi" and url "x", the shared text is "Hi" on one line and "x"
                        // on the next.
                        val text = data.text + "\n" + data.url
                        IntentHelper.shareText(ctx, text, null)
                    }

                    // Exactly one of the success and failure branches below runs, so the page
                    // receives a single reply; with callbackFunction "done" the evaluated script
                    // is done({"success":true}).
                    if (result.isSuccess) {
                        val javascript = "$callbackFunction({\"success\":true})"
                        fragment.binding.webView.evaluateJavascript(javascript, null)
                    }

                    val error = result.exceptionOrNull()
                    if (error != null) {
                        // IgnoreException failures still answer the page with success false; they
                        // are only kept out of the error log.
                        if (error !is IgnoreException) Logger2.forest.e(error)
                        val javascript = "$callbackFunction({\"success\":false})"
                        fragment.binding.webView.evaluateJavascript(javascript, null)
                    }
                }
            }

            else -> {
                if (!fragment.isAdded) return

                val callbackFunction = JsonParser.parseString(jsonString)
                        .asJsonObject
                        .get("callbackFunction")
                        .asString

                if (bridge.checkAccess(callbackFunction, "copyToClipboard")) {
                    // The request must carry non-null text.
                    val data = (WebTextContent::class.java.fromJson(jsonString) as WebTextContent)

                    // Results are moved to the main thread because WebView methods such as
                    // evaluateJavascript must be called on the UI thread.
                    val disposable =
                            fragment.viewModel.systemUseCase.systemRepository
                                    .copyToClipboardData(data.text!!)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeBy(
                                            { throwable ->
                                                if (throwable !is IgnoreException) {
                                                    Logger2.forest.e(throwable)
                                                }
                                                val javascript = "$callbackFunction({\"success\":false})"
                                                fragment.binding.webView.evaluateJavascript(
                                                        javascript, null)
                                            },
                                            {
                                                val javascript = "$callbackFunction({\"success\":true})"
                                                fragment.binding.webView.evaluateJavascript(
                                                        javascript, null)
                                            },
                                    )
                    disposable.addToFragmentComposite(fragment)
                }
            }
        }
    }
}

/*
 * Runs one JavaScript bridge event for a WebViewFragment. Type 0 closes the screen, and any other
 * type sends an analytics event to the fragment's tracker. Both branches read callbackFunction
 * from the JSON and act only while the fragment is attached and the bridge grants the named
 * action. The page's callback then gets a success result.
 */
package app.alerts

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.webkit.WebView
import app.log.Logger
import app.web.bridge.WebLogEvent
import com.google.gson.JsonParser
import id.co.velrotro.app.extension.fromJson
import id.co.velrotro.domain.model.exception.IgnoreException

class WebEventTask(
    private val fragment: WebViewFragment,
    private val jsonString: String,
    private val bridge: WebViewFragment.JsBridge,
    private val type: Int
) : Runnable {

    override fun run() {
        when(type){
            0 -> {
                if (fragment.isAdded) {
                    val callback = JsonParser.parseString(jsonString).asJsonObject.get("callbackFunction").asString
                    // The page is told success true first, and CloseCallback finishes the activity
                    // only after that evaluation returns, so the page gets its reply before the
                    // screen closes.
                    if (bridge.checkAccess(callback,"close")){
                        (fragment.binding.webView as WebView).evaluateJavascript("$callback({\"success\":true})",CloseCallback(fragment))
                    }
                }
            }
            else -> {
                if (fragment.isAdded) {
                    val callback = JsonParser.parseString(jsonString).asJsonObject.get("callbackFunction").asString
                    if (bridge.checkAccess(callback,"logEvent")){
                        kotlin.runCatching {
                            val o = (WebLogEvent::class.java.fromJson(jsonString) as WebLogEvent)
                            // The event name and properties go straight to the tracker. Any
                            // exception, including a parse failure of the payload, reports success
                            // false.
                            fragment.service.tracker.trackEventWithProperties(o.eventName, o.properties)
                        }.onSuccess {
                            (fragment.binding.webView as WebView).evaluateJavascript("$callback({\"success\":true})",null)
                        }.onFailure { t ->
                            if (t !is IgnoreException){
                                Logger.e(t)
                                FirebaseCrashlytics.getInstance().recordException(t)
                            }
                            (fragment.binding.webView as WebView).evaluateJavascript("$callback({\"success\":false})",null)
                        }
                    }
                }
            }
        }
    }
}

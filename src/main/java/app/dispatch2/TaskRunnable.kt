/*
 * Only kind 6 does anything; any other kind leaves run empty. For kind 6, a WebViewFragment, a
 * JSON string and a JsBridge are passed in. If the fragment is still attached and the bridge
 * grants scanSid9 access for the callback name, that name is stored on the fragment.
 * OneTimeSid9Activity is then launched through the fragment's activity launcher.
 */
package app.dispatch2

import android.content.Intent
import app.alerts.WebViewFragment
import com.google.gson.JsonParser
import id.co.velrotro.app.page.sid9.OneTimeSid9Activity

/**
 * Runs one of several deferred calls; [kind] selects the call and how the three arguments are read.
 */
class TaskRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            6 -> {
                val webView = first as WebViewFragment
                val pageParams = second as String
                val jsBridge = third as WebViewFragment.JsBridge
                // A detached fragment is skipped, which keeps requireContext below from throwing.
                if (webView.isAdded) {
                    // pageParams must be a JSON object with a string callbackFunction, as in
                    // {"callbackFunction":"cb"}, which yields "cb". Other input throws out of run.
                    val success = jsBridge.checkAccess(
                        JsonParser.parseString(pageParams)
                            .asJsonObject
                            .get("callbackFunction")
                            .asString, "scanSid9"
                    )
                    if (success) {
                        val callbackFunction = JsonParser.parseString(pageParams)
                            .asJsonObject
                            .get("callbackFunction")
                            .asString
                        // pendingFilePath receives the callback name parsed a second time, not a
                        // file path.
                        webView.pendingFilePath = callbackFunction
                        val context = webView.requireContext()
                        val intent = Intent(context, OneTimeSid9Activity::class.java)
                        webView.activityLauncher.launch(intent)
                    }
                }
            }
        }
    }
}

/*
 * Runs one JavaScript bridge request for a WebViewFragment, and type picks the request: 0 shows a
 * description bottom sheet and any other value opens a deep link. Each branch first reads the
 * callbackFunction name from the JSON payload. It then asks the bridge whether that callback may
 * use the named action, performs the action inside runCatching, and calls the page's callback with
 * success true or false. Nothing happens if the fragment is no longer attached or if access is
 * refused.
 */
package app.alerts

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.os.Bundle
import android.webkit.WebView
import app.action.openDeepLink
import app.choose.ChooseBsdFragment
import app.choose.ChooseBsdItemVo
import app.log.Logger
import app.model.ActionUri
import app.model.DeepLinkAction
import app.model.NotificationOrigin
import app.web.bridge.WebShowDescription
import app.web.bridge.WebTriggerUri
import com.google.gson.JsonParser
import id.co.velrotro.app.extension.fromJson
import id.co.velrotro.domain.model.exception.IgnoreException

class WebCallbackTask(
    private val fragment: WebViewFragment,
    private val jsonString: String,
    private val bridge: WebViewFragment.JsBridge,
    private val type: Int
) : Runnable {

    override fun run() {
        when(type){
            0 -> {
                if (fragment.isAdded) {
                    // This is read before runCatching, so malformed JSON or a missing
                    // callbackFunction throws out of run() and no callback is called.
                    val callback = JsonParser.parseString(jsonString).asJsonObject.get("callbackFunction").asString
                    if (bridge.checkAccess(callback,"showDescription")){
                        kotlin.runCatching {
                            val o = (WebShowDescription::class.java.fromJson(jsonString) as WebShowDescription)
                            // Each content item becomes a ChooseBsdItemVo keyed by its position,
                            // with a null title or description turned into an empty string; for
                            // example, the second item gets index 1.
                            val params = ChooseBsdFragment.DescriptionArgs(o.header, o.contents.mapIndexed { index, value ->
                                ChooseBsdItemVo(index, value.title.orEmpty(), value.description.orEmpty())
                            })
                            val dialog = ChooseBsdFragment()
                            // The arguments travel as a Parcelable in a Bundle, so the sheet can
                            // rebuild its content if the fragment is recreated.
                            dialog.arguments = Bundle().apply { putParcelable("key_param", params) }
                            dialog.show(fragment.requireActivity().supportFragmentManager,
                                ChooseBsdFragment::class.simpleName)
                        }.onSuccess {
                            (fragment.binding.webView as WebView).evaluateJavascript("$callback({\"success\":true})",null)
                        }.onFailure { t ->
                            if (t !is IgnoreException){
                                // IgnoreException failures skip logging and Crashlytics, but the
                                // page is still told success false.
                                Logger.e(t)
                                FirebaseCrashlytics.getInstance().recordException(t)
                            }
                            (fragment.binding.webView as WebView).evaluateJavascript("$callback({\"success\":false})",null)
                        }
                    }
                }
            }
            else -> {
                // Every type other than 0 lands here and is handled as triggerURI.
                if (fragment.isAdded) {
                    val callback = JsonParser.parseString(jsonString).asJsonObject.get("callbackFunction").asString
                    if (bridge.checkAccess(callback,"triggerURI")){
                        kotlin.runCatching {
                            val o = (WebTriggerUri::class.java.fromJson(jsonString) as WebTriggerUri)
                            // An empty target falls back to NotificationOrigin.System.content, and
                            // the action is always DeepLinkAction.OpenUri.content; for example, a
                            // payload with target "" opens its uri with the System origin.
                            fragment.requireContext().openDeepLink(ActionUri(o.uri,
                                o.target.ifEmpty { NotificationOrigin.System.content },
                                DeepLinkAction.OpenUri.content
                            ))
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

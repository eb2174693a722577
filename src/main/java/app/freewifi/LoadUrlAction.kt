/*
 * Loads the given URL into the activity's web view and ignores null.
 */
package app.freewifi

import id.co.velrotro.app.page.main.setting.freewifi.FreeWiFiActivity

class LoadUrlAction(private val activity: FreeWiFiActivity) : (String?) -> Unit {
    override fun invoke(first: String?) {
        first?.let { activity.binding.webView.loadUrl(it) }
    }
}

/*
 * Handles a back press for a WebViewFragment: it steps back in the web view's history while the
 * fragment is resumed and has history, and otherwise hands the press on.
 */
package app.alerts

import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle

class BackPressCallback(
    private val fragment: WebViewFragment
) : Function1<OnBackPressedCallback, Unit> {

    override fun invoke(callback: OnBackPressedCallback) {
        callback.isEnabled = fragment.lifecycle.currentState == Lifecycle.State.RESUMED &&
                fragment.binding.webView.canGoBack()
        if (callback.isEnabled) {
            fragment.binding.webView.goBack()
        } else {
            // The callback was just disabled, so the dispatcher skips it.
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}

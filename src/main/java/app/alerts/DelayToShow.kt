package app.alerts

import app.action.setHiddenOrInvisible
import app.action.show
import kotlinx.coroutines.delay

/**
 * Waits the 600 ms that a finished page load also waits, then shows the reload layout while a
 * load is pending, and the web view otherwise.
 */
internal suspend fun DelayToShow(fragment: WebViewFragment) {
    delay(600L)
    if (fragment.pendingLoad) {
        fragment.binding.webView.setHiddenOrInvisible(false)
        fragment.binding.layoutReload.show()
    } else {
        fragment.binding.webView.show()
        fragment.binding.layoutReload.setHiddenOrInvisible(false)
    }
    fragment.binding.layoutLoading.setHiddenOrInvisible(false)
}

/*
 * Shows the loading indicator and hides the footer error layout. It then waits 1.5 seconds before
 * asking the adapter to refresh.
 */
package app.data.sharedmedia

import app.action.setHiddenOrInvisible
import app.action.show
import id.co.velrotro.app.page.shared_media.SharedMediaActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.retryDelay(activity: SharedMediaActivity) {
    activity.binding.loadingIndicator.show()
    activity.binding.footerLayout.setHiddenOrInvisible(true)
    delay(1500)
    activity.adapter.refresh()
}

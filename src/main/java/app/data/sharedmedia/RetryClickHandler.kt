/*
 * Click listener that starts the delayed retry in the activity's lifecycle scope, so the retry
 * stops if that scope is cancelled.
 */
package app.data.sharedmedia

import android.view.View
import androidx.lifecycle.lifecycleScope
import id.co.velrotro.app.page.shared_media.SharedMediaActivity
import kotlinx.coroutines.launch

class RetryClickHandler(val activity: SharedMediaActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.lifecycleScope.launch { retryDelay(activity) }
    }
}

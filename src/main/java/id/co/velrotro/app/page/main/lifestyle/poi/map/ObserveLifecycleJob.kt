/*
 * Runs the activity's UI-state observation job while its lifecycle is at least CREATED, cancelling
 * it when the lifecycle falls below that state.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class ObserveLifecycleJob(private val activity: PoiMapActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // The job gets the repeatOnLifecycle block's scope, so it is cancelled and restarted
            // along with that block.
            ObserveUiStateJob(activity)(this)
        }
    }
}

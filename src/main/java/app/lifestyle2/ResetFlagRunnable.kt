/*
 * An RxJava Action that calls k(false) on _nearbyLoadedLiveData when enabled is true; otherwise it
 * does nothing.
 */
package app.lifestyle2

import androidx.lifecycle.k
import io.reactivex.functions.Action

class ResetFlagRunnable(
    private val owner: PostFeedViewModel,
    private val enabled: Boolean,
) : Action {
    override fun run() {
        if (enabled) {
            owner._nearbyLoadedLiveData.k(false)
        }
    }
}

package app.lifestyle2

import androidx.lifecycle.k

class ResetFlagRunnable(
    private val owner: PostFeedViewModel,
    private val enabled: Boolean,
) : hv.a_2 {
    override fun run() {
        // When enabled is false, run() does nothing.
        if (enabled) {
            owner._nearbyLoadedLiveData.k(false)
        }
    }
}

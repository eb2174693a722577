package app.lifestyle2

class ResetFlagRunnable(
    private val owner: PostFeedViewModel,
    private val enabled: Boolean,
) : hv.a_2 {
    override fun run() {
        // When enabled is false, run() does nothing.
        if (enabled) {
            owner.nearbyLoadedLiveData.k(false)
        }
    }
}

package id.co.velrotro.app.page.call.view

import kotlinx.coroutines.flow.collectLatest

internal class ServiceConnectedCoroutine(private val activity: CallActivity) {
    /**
     * Runs until cancelled; collectLatest drops an unfinished layout update when newer state
     * arrives.
     */
    suspend fun run() {
        activity.mService.videoState.collectLatest {
            activity.updateVideoLayout(it)
        }
    }
}

/*
 * Moves the call controls motion layout to match a call UI state: SHOW rewinds it to its start,
 * HIDE plays it to its end, and null changes nothing.
 */
package app.call.ui

import app.call.CallUiState
import id.co.velrotro.app.R
import id.co.velrotro.app.page.call.view.CallActivity

class CallStateViewUpdater(
    private val activity: CallActivity
): (CallUiState?) -> Unit {
    override fun invoke(it: CallUiState?) {
        when (it) {
            CallUiState.INIT -> {
                // INIT rewinds only when the layout sits at the hide state, so controls that are
                // already shown are left alone.
                if (activity.binding.controlsLayout.currentState == R.id.video_call_control_hide) {
                    activity.binding.controlsLayout.progress = 0f
                }
            }

            CallUiState.SHOW -> {
                activity.binding.controlsLayout.progress = 0f
            }

            CallUiState.HIDE -> {
                activity.binding.controlsLayout.transitionToEnd()
            }

            null -> Unit
        }
    }
}

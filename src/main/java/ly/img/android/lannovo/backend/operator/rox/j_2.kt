package ly.img.android.lannovo.backend.operator.rox

import app.playback.StateManager
import ly.img.android.lannovo.backend.operator.calls.RoxVideoCompositionOperation

/** The video step's return to the preview, scheduled after an export is done. */
object j_2 {
    /**
     * Forgets the export's frame count and time and drops the export's last frame, so the preview
     * shows the player's time again.
     */
    @JvmField
    val a = object : StateManager.StateCallback {
        override fun invoke(stateManager: StateManager, optData: Any?) {
            val operation = optData as RoxVideoCompositionOperation
            operation.M = 0
            operation.K = 0L
            operation.N = false
            operation.i(false)
        }
    }
}

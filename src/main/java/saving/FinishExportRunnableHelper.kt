package saving

import ly.img.android.lannovo.backend.model.state.EditorSaveState
import ly.img.android.lannovo.backend.model.state.LoadSettings
import ly.img.android.lannovo.ui.activity.EditorActivity
import ly.img.android.lannovo.utils.ThreadUtils

/**
 * Runs an export that no stage view renders, on the GL render thread: the save state's saver is
 * worked to its end, the result goes to the export listener and to [callback], and the pending
 * GL task count goes back down.
 */
class FinishExportRunnableHelper(
    private val state: EditorSaveState,
    private val activity: EditorActivity,
    private val callback: ExportResultCallback,
) : Runnable {
    override fun run() {
        try {
            val saver = state.F ?: return
            while (!saver.isFinished) saver.doAChunkOfWork()
            state.saving = false
            val stateHandler = activity.stateHandler
            val source = stateHandler[LoadSettings::class].source2
            val result = state.outputUri ?: return
            state.exportListener?.invoke(result)
            callback.a(stateHandler, source ?: result, result)
        } finally {
            ThreadUtils.glSupervisorInstance.pendingTasks.decrementAndGet()
        }
    }
}

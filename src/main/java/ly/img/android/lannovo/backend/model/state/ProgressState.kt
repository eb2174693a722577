package ly.img.android.lannovo.backend.model.state

import ly.img.android.lannovo.backend.model.state.manager.ImglyState
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/** Whether the editor is loading its source or exporting the result, and how far the export is. */
class ProgressState : ImglyState() {

    /** The callbacks to run once an export has finished. */
    class ExportListener {
        private val callbacks = CopyOnWriteArrayList<() -> Unit>()

        fun add(callback: () -> Unit) {
            callbacks.add(callback)
        }

        fun notifyExportFinished() {
            callbacks.forEach { it() }
        }
    }

    @JvmField
    val isExporting = AtomicBoolean(false)

    @JvmField
    val isLoading = AtomicBoolean(false)

    @JvmField
    val exportListener = ExportListener()

    /** How far the running export is, from 0 to 1. */
    @Volatile
    var exportProgress = 0f
        private set

    fun setExportProgress(progress: Float) {
        exportProgress = progress.coerceIn(0f, 1f)
        dispatchEvent("ProgressState.EXPORT_PROGRESS")
    }

    fun notifyLoadingStart() {
        if (isLoading.compareAndSet(false, true)) dispatchEvent("ProgressState.LOADING_START")
    }

    fun notifyLoadingFinish() {
        if (isLoading.compareAndSet(true, false)) dispatchEvent("ProgressState.LOADING_FINISH")
    }

    /** The callbacks to run once the source has finished loading ([trigger]). */
    class LoadingFinishTrigger {
        private val callbacks = CopyOnWriteArrayList<() -> Unit>()

        fun add(callback: () -> Unit) {
            callbacks.add(callback)
        }

        fun trigger() {
            callbacks.forEach { it() }
        }
    }

    @JvmField
    val loadingFinishTrigger = LoadingFinishTrigger()
}

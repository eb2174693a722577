package ly.img.android.lannovo.backend.operator.calls

import app.request.RequestInfo
import app.request.ResultTarget
import ly.img.android.lannovo.backend.model.constant.ExportFormat
import ly.img.android.lannovo.backend.model.state.EditorSaveState
import ly.img.android.lannovo.backend.model.state.LoadSettings
import saver.AbstractRoxSaver
import saver.JpegRoxSaver
import saver.Mp4RoxSaver
import saver.PngRoxSaver
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The last operation of the export: while the save state is saving, each export render makes the
 * saver of the export format (held as [EditorSaveState.F]) work a chunk, and asks for the next
 * render until the saver is done. The saver takes the rendered tiles from this operation; once it
 * has written the file, the result goes to the save state's export listener and save callback.
 */
class RoxSaveOperation : RoxOperation() {

    /** It keeps no image: the saver writes the predecessor's tiles. */
    override fun getEstimatedMemoryConsumptionFactor(): Float = 0f

    /** Nothing to set up here: the saver makes its own GL objects when it starts (its SetupInit blocks). */
    override fun setup() = Unit

    override fun doOperation(requested: RequestInfo, target: ResultTarget) {
        val saveState = stateHandler.getStateModel(EditorSaveState::class.java)
        if (!saveState.saving || !isRenderAllowed.get()) return
        val saver = saveState.F ?: createSaver(saveState.outputFormat).also { saveState.F = it }
        saver.doAChunkOfWork()
        if (!saver.isFinished) {
            flagAsDirty()
            return
        }
        saveState.F = null
        saveState.saving = false
        val result = saveState.outputUri ?: return
        saveState.exportListener?.invoke(result)
        val source = stateHandler.getStateModel(LoadSettings::class.java).source2
        saveState.saveCallback?.a(stateHandler, source ?: result, result)
    }

    /** The saver that writes [format]: the photo editor's savers write images, the video editor's an MP4. */
    private fun createSaver(format: ExportFormat): AbstractRoxSaver = when (format) {
        ExportFormat.IMAGE_PNG -> PngRoxSaver(this)
        ExportFormat.IMAGE_JPEG -> JpegRoxSaver(this)
        ExportFormat.VIDEO_MP4 -> Mp4RoxSaver(this)
        else -> throw UnsupportedOperationException("No saver writes $format")
    }

    companion object {
        /** Whether exports may render; off while the editor's screen is paused. */
        @JvmStatic
        val isRenderAllowed = AtomicBoolean(true)

        @JvmStatic
        fun startRenderOperation() = isRenderAllowed.set(true)

        @JvmStatic
        fun stopRenderOperation() = isRenderAllowed.set(false)
    }
}

/*
 * Holds export state: whether saving runs, the output Uri, a completion callback and the chosen
 * export format. m() resolves AUTO into a concrete format from the loaded source and the show
 * state, then caches it in E. n() decides whether an export is needed by OR-ing the change flags
 * of several settings classes and the layer list. The public properties at the end forward to
 * these members.
 */
package ly.img.android.lannovo.backend.model.state

import android.net.Uri
import ly.img.android.lannovo.backend.decoder.ImageFileFormat
import ly.img.android.lannovo.backend.model.constant.ExportFormat
import ly.img.android.lannovo.backend.model.state.manager.ImglyState
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.model.state.manager.StateObservable

class EditorSaveState : ImglyState() {

    /**
     * Volatile so that a write from one thread is seen by readers on others; it is read and
     * written through saving.
     */
    @Volatile
    var C = false

    var D: Uri? = null

    var F: saver.AbstractRoxSaver? = null

    var G: a_2? = null

    /**
     * Starts as AUTO; m() overwrites it with the resolved format, so later calls skip the
     * resolution.
     */
    var E: ExportFormat? = ExportFormat.AUTO

    // Resolves the export format; AUTO is derived from the loaded source.
    fun m(): ExportFormat? {
        // A null E falls back to SaveSettings.outputFormat, which may itself be AUTO and then gets
        // resolved below.
        var format = E
        if (format == null) {
            val settings: SaveSettings = getStateModel(SaveSettings::class)
            format = settings.outputFormat
        }
        if (format == ExportFormat.AUTO) {
            val sourceState = getStateModel(LoadState::class.java)
            // Any load state other than IMAGE gives MP4; for images the source format decides,
            // e.g. GIF→PNG, PNG→PNG, an unknown or unsupported format→JPEG.
            if (sourceState.loadState != LoadState.LoadStateType.IMAGE) format =
                ExportFormat.VIDEO_MP4 else {
                when (sourceState.getSourceInfo()?.imageFormat ?: ImageFileFormat.UNSUPPORTED) {
                    ImageFileFormat.PNG -> format = ExportFormat.IMAGE_PNG
                    ImageFileFormat.JPEG -> format = ExportFormat.IMAGE_JPEG

                    ImageFileFormat.GIF -> format = ExportFormat.IMAGE_PNG

                    else -> format = ExportFormat.IMAGE_JPEG
                }
            }

            val showState: EditorShowState = getStateModel(EditorShowState::class)
            // P is set by EditorShowState.z when the source is a PNG, and it forces PNG output
            // here even if the branch above picked another format.
            if (showState.P) {
                format = ExportFormat.IMAGE_PNG
            }
        }
        // Caching here means a source change after the first call does not change the result
        // unless E is reset.
        E = format
        return format
    }

    // Whether any of the edit settings requires an export.
    fun n(ignoreTrim: Boolean): Boolean {
        var exportNeeded = false

        // `or` is not short-circuiting, so every hasChanges call runs even after one has already
        // returned true.
        exportNeeded = exportNeeded or getStateHandler().hasChanges("ly.img.android.lannovo.backend.model.state.TransformSettings")

        exportNeeded = exportNeeded or getStateHandler().hasChanges("ly.img.android.lannovo.backend.model.state.FilterSettings")

        exportNeeded = exportNeeded or getStateHandler().hasChanges("ly.img.android.lannovo.backend.model.state.FocusSettings")

        exportNeeded = exportNeeded or getStateHandler().hasChanges("ly.img.android.lannovo.backend.model.state.ColorAdjustmentSettings")

        exportNeeded = exportNeeded or getStateHandler().hasChanges("ly.img.android.lannovo.backend.model.state.AudioOverlaySettings")

        exportNeeded = exportNeeded or getStateHandler().hasChanges("ly.img.android.lannovo.backend.model.state.BackgroundRemovalSettings")

        // Video composition only counts when getProduct() reports VESDK.
        if (getProduct() == ly.img.android.Product.VESDK) {
            exportNeeded = exportNeeded or getStateHandler().hasChanges("ly.img.android.lannovo.backend.model.state.VideoCompositionSettings")
        }

        // With ignoreTrim true, trim-only edits do not count as needing an export.
        if (!ignoreTrim) {
            exportNeeded = exportNeeded or getStateHandler().hasChanges("ly.img.android.lannovo.backend.model.state.TrimSettings")
        }

        val handler = a_5.get()
        if (handler == null && !b_5) {
            throw StateObservable.StateUnboundedException()
        }
        // Layer-list changes count only when the handler is a StateHandler whose map holds a
        // LayerListSettings entry.
        val layerList = if (handler is StateHandler) {
            handler.a.get(StateHandler.m(LayerListSettings::class.java)) as Settings?
        } else {
            null
        }
        if (layerList != null && layerList.hasChanges()) {
            exportNeeded = true
        }

        return exportNeeded
    }

    /**
     * Callback that receives the state handler, the source Uri and the result Uri.
     */
    interface a_2 {
        fun a(stateHandler: StateHandler, sourceUri: Uri, resultUri: Uri)
    }

    /** Whether an export runs. */
    var saving: Boolean
        get() = C
        set(value) { C = value }

    /** Where the export is written. */
    var outputUri: Uri?
        get() = D
        set(value) { D = value }

    /** Called with the result uri once the export has been written; null when no one waits for it. */
    var exportListener: ((Uri) -> Unit)? = null

    /** Called when the export is done. */
    var saveCallback: a_2?
        get() = G
        set(value) { G = value }

    /**
     * Reading this runs m(), so it also caches the resolved format in E.
     */
    val outputFormat: ExportFormat get() = m()!!

    fun isExportNeeded(ignoreTrim: Boolean) = n(ignoreTrim)
}

package saving

import android.net.Uri
import ly.img.android.lannovo.backend.model.state.EditorSaveState

/**
 * Gets the gallery entry made for an export: the export is written there, and [listener] shows it
 * in the gallery once done. Without an entry (the store refused it) nothing is exported.
 */
class FileCopyCallback(
    private val state: EditorSaveState,
    private val listener: (Uri) -> Unit,
    private val startExport: () -> Unit,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        if (uri == null) return
        state.outputUri = uri
        state.exportListener = listener
        startExport()
    }
}

package saving

import android.net.Uri
import ly.img.android.lannovo.backend.model.state.EditorSaveState
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/** The save state's end-of-export callback: hands the source and result uris on to [onDone]. */
class ExportResultCallback(private val onDone: (StateHandler, Uri?, Uri?) -> Unit) : EditorSaveState.a_2 {
    override fun a(stateHandler: StateHandler, sourceUri: Uri, resultUri: Uri) = onDone(stateHandler, sourceUri, resultUri)
}

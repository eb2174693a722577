/*
 * Adapts export completion to a three-argument function. It ignores the StateHandler and hands
 * both URIs to the activity's saveResult, with true as the third argument.
 */
package app.lannovo.editor

import android.net.Uri
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.activity.EditorActivity

class ExportCompletedCallback(val activity: EditorActivity) :
  (StateHandler, Uri?, Uri?) -> Unit {
  override fun invoke(stateHandler: StateHandler, sourceUri: Uri?, resultUri: Uri?) {
    activity.saveResult(sourceUri, resultUri, true)
  }
}

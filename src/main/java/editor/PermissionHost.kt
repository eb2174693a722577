package editor

import app.lannovo.editor.EditorArgs
import ly.img.android.lannovo.ui.activity.EditorActivity

/** The hosts that the editor's permission requests run on. */
object PermissionHost {
    /** The editor's screen as the host of a request; the answer comes back to its onRequestPermissionsResult. */
    @JvmStatic
    fun PostPermissionCheckAction(activity: EditorActivity) = EditorArgs.ActivityHost(activity)
}

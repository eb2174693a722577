package ly.img.android.lannovo.utils

import android.net.Uri
import android.os.Environment
import app.items.PermissionRequester
import app.lannovo.editor.PostPermissionCheckAction
import java.io.File
import ly.img.android.MediaType
import ly.img.android.lannovo.backend.model.constant.ExportFormat
import ly.img.android.lannovo.ui.activity.EditorActivity

/**
 * The gallery target of an export before Android Q, once the storage permission is answered:
 * granted, the file [fileName] in the [directory] folder of Pictures (Movies for a video) goes to
 * [filesAdded]; denied, the editor tells why it cannot save.
 */
fun UriFileCopier(
    activity: EditorActivity,
    directory: String,
    fileName: String,
    filesAdded: (Uri?) -> Unit,
    format: ExportFormat,
): PermissionRequester.ResultCallback = object : PermissionRequester.ResultCallback {
    override fun onGranted() {
        @Suppress("DEPRECATION")
        val root = Environment.getExternalStoragePublicDirectory(
            if (format.type == MediaType.VIDEO) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
        )
        val folder = File(root, directory).apply { mkdirs() }
        filesAdded(Uri.fromFile(File(folder, fileName + format.fileExtension)))
    }

    override fun onDenied() = PostPermissionCheckAction(activity)()
}

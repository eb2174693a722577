package editor

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import ly.img.android.lannovo.ui.activity.EditorActivity

/**
 * The export listener of a gallery export: once the file is written, the gallery shows it (a
 * pending MediaStore entry is released, a plain file is scanned).
 */
class ExportStartCallback(private val activity: EditorActivity) : (Uri) -> Unit {
    override fun invoke(resultUri: Uri) {
        if (resultUri.scheme == "content") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }
                activity.contentResolver.update(resultUri, values, null, null)
            }
        } else {
            MediaScannerConnection.scanFile(activity, arrayOf(resultUri.path), null, null)
        }
    }
}

package repository

import android.net.Uri
import android.provider.OpenableColumns
import app.chat2.UseCaseDependencies
import id.co.velrotro.app.base.App

/** The file name of shared content: its display name, or the last path segment of a file Uri. */
class ShareFileResolver(val repository: UseCaseDependencies) : (Uri) -> String? {
    override fun invoke(uri: Uri): String? {
        if (uri.scheme == "content") {
            App.instance!!.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0)
            }
        }
        return uri.lastPathSegment
    }
}

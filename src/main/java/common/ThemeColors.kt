package common

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** File paths behind the content uris the editor reads. */
object ThemeColors {
    /** The file path that the provider of [uri] gives (its data column), or null when it gives none. */
    @JvmStatic
    fun getFilePath(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? = try {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)?.use { cursor ->
            val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
        }
    } catch (e: Exception) {
        null
    }
}

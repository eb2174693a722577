package app.mapper

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object Utils {
    /**
     * The local path of [uri]: a file URI's own path, else the media store's path of a content URI;
     * a content URI without one is copied into the cache folder and that copy's path is given.
     */
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (column >= 0 && it.moveToFirst() && !it.isNull(column)) return it.getString(column)
        }
        val copy = File(context.cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "shared_${System.currentTimeMillis()}")
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> copy.outputStream().use { source.copyTo(it) } }
        return copy.path
    }
}

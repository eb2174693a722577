package ly.img.android.lannovo.utils

import android.content.Intent
import android.net.Uri
import ly.img.android.IMGLY
import java.io.File
import java.io.FileNotFoundException

/** Reads the data behind the uris that the editor is given. */
class UriFileCopier {
    companion object {
        /** Keeps a content uri readable for the editor by taking its read permission where it is offered. */
        @JvmStatic
        fun prepare(uri: Uri) {
            if (uri.scheme != "content") return
            try {
                IMGLY.getAppContext().contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch (e: SecurityException) {
                // Not persistable: the uri stays readable for as long as its grant lasts.
            }
        }

        /** Copies the data behind [uri] into [file]. */
        @JvmStatic
        fun copyToFile(uri: Uri, file: File) {
            val input = IMGLY.getAppContext().contentResolver.openInputStream(uri)
                ?: throw FileNotFoundException("No data behind $uri")
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
        }
    }
}

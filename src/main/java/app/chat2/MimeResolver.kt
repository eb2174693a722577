package app.chat2

import app.action.getMimeType
import java.io.File

/** Tells a file's MIME type from its extension; null when the extension is unknown. */
object MimeResolver {
    fun getMimeType(file: File): String? = file.getMimeType()
}

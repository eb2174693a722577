package app.action

import android.webkit.MimeTypeMap
import java.io.File

/** The MIME type that the file's extension stands for, or null for an unknown extension. */
fun File.getMimeType(): String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())

/*
 * Derives a file's MIME type from its extension, falling back to application/octet-stream when it
 * is unknown.
 */
package app.action

import android.webkit.MimeTypeMap
import java.io.File

internal val File.mimeType: String
  get() {
    val extension = this.extension
    val singleton = MimeTypeMap.getSingleton()
    return singleton.getMimeTypeFromExtension(extension) ?: "application/octet-stream"
  }

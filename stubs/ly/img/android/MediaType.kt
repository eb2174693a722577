// Stand-in for the photo-editor SDK's ly.img.android.MediaType (not served by any registry): the
// kind of a medium, told from its MIME type.
package ly.img.android

import android.net.Uri
import android.webkit.MimeTypeMap

enum class MediaType {
    IMAGE, VIDEO, UNKNOWN;

    companion object {
        /** The type of [uri] from its content type or file extension; UNKNOWN where neither tells. */
        @JvmStatic
        fun detectTypeSafe(uri: Uri): MediaType {
            val mime = try {
                IMGLY.getAppContext().contentResolver.getType(uri)
            } catch (e: Exception) {
                null
            } ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase()
            )
            return when {
                mime == null -> UNKNOWN
                mime.startsWith("video/") -> VIDEO
                mime.startsWith("image/") -> IMAGE
                else -> UNKNOWN
            }
        }
    }
}

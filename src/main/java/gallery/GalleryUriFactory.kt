package gallery

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import ly.img.android.MediaType
import ly.img.android.lannovo.backend.model.constant.ExportFormat

/** Makes the gallery entry an export is written to. */
object GalleryUriFactory {
    /**
     * A pending MediaStore entry named [fileName] in the [directory] folder of Pictures (Movies for
     * a video); null when the store refuses it. The export listener releases it when written.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun createUri(context: Context, format: ExportFormat, directory: String, fileName: String): Uri? {
        val video = format.type == MediaType.VIDEO
        val extension = format.fileExtension
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + extension)
            put(MediaStore.MediaColumns.MIME_TYPE,
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.removePrefix(".")) ?: format.mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH,
                (if (video) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES) + "/" + directory)
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val collection = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        return context.contentResolver.insert(collection, values)
    }
}

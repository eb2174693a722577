package start

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * The host's side of the phone's media store (the shared gallery), which Robolectric does not have: an item
 * inserted is kept with its name and type, and its bytes go to a file of its own. `MediaStoreOnHost.install()`
 * registers it under MediaStore's authority; [items] lists what was saved, with its file.
 */
class MediaStoreOnHost : ContentProvider() {

    class Item(val name: String?, val mimeType: String?, val file: File)

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val file = File(context!!.cacheDir, "gallery-${items.size + 1}")
        items += Item(values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME), values?.getAsString(MediaStore.MediaColumns.MIME_TYPE), file)
        return ContentUris.withAppendedId(uri, items.size.toLong())
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(items[ContentUris.parseId(uri).toInt() - 1].file, ParcelFileDescriptor.parseMode(mode))

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME)).apply {
            items.forEachIndexed { i, item -> addRow(arrayOf<Any?>(i + 1, item.name)) }
        }

    override fun getType(uri: Uri): String? = items.getOrNull(ContentUris.parseId(uri).toInt() - 1)?.mimeType
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

    companion object {
        val items = mutableListOf<Item>()

        fun install(): MediaStoreOnHost {
            items.clear()
            return Robolectric.setupContentProvider(MediaStoreOnHost::class.java, MediaStore.AUTHORITY)
        }
    }
}

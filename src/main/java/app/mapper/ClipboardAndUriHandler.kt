/*
 * Wraps one string as two reactive sources. subscribe puts the string on the system clipboard as
 * plain text and then completes. subscribeValue treats it as a URI and emits the byte size of what
 * it names. Both reach Android services through App.instance, which must be set before either
 * runs.
 */
package app.mapper

import android.content.ClipData
import android.content.ClipboardManager
import android.provider.OpenableColumns
import androidx.core.net.toUri
import compat.ResourceUtils
import completion.CreatedCompletion
import id.co.velrotro.app.base.App
import reactive.EmitterSource
import reactive.ValueEmitterSource
import single.CreatedValue
import java.io.File
import java.net.URI

class ClipboardAndUriHandler(private val value: String) : EmitterSource,
    ValueEmitterSource {

    override fun subscribe(emitter: CreatedCompletion.Emitter) {
        val clipboard = ResourceUtils.getSystemService(App.instance!!, ClipboardManager::class.java)
        val clip = ClipData.newPlainText("text", value)
        // If no clipboard service is found, the copy is skipped but the emitter still completes.
        clipboard?.setPrimaryClip(clip)
        emitter.complete()
    }

    override fun subscribeValue(emitter: CreatedValue.Emitter) {
        var fileSize: Long
        // The scheme test ignores case. Content URIs are sized through the content resolver;
        // anything else must parse as a file URI, and a missing file gives 0.
        if (value.startsWith("content", true)) {
            val returnCursor = App.instance!!.contentResolver.query(
                value.toUri(), null, null, null, null
            )
            returnCursor?.moveToFirst()
            val sizeIndex = returnCursor?.getColumnIndex(OpenableColumns.SIZE)
            // A null index only comes from a null cursor, and the size is then reported as 0.
            if (sizeIndex != null) {
                fileSize = try {
                    returnCursor.getLong(sizeIndex)
                } finally {
                    returnCursor.close()
                }
                // Some providers report no size in the cursor, so ask the file descriptor instead
                if (fileSize <= 0) {
                    val pfd = App.instance!!.contentResolver.openFileDescriptor(value.toUri(), "r")
                    fileSize = pfd?.use { it.statSize } ?: 0
                }
            } else fileSize = 0

        } else {
            val file = File(URI(value))
            fileSize =
                if (file.exists()) file.length() else 0
        }
        emitter.success(fileSize)
    }
}

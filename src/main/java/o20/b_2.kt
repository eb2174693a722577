package o20

import android.content.Intent
import android.provider.MediaStore

/** The gallery's video pick intents. */
object b_2 {
    /** Picks one or more videos from the gallery; several picks come back as the result's clip data. */
    @JvmStatic
    fun a(): Intent = Intent(Intent.ACTION_PICK).apply {
        setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
        putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("video/*"))
        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    }
}

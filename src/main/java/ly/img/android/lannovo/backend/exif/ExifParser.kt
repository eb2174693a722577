package ly.img.android.lannovo.backend.exif

import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

/** Reads the EXIF tags of an image stream on every API level (through androidx ExifInterface). */
class ExifParser {
    /** The tags that are read, by their EXIF name. */
    enum class TagId(val tagName: String) {
        ORIENTATION(ExifInterface.TAG_ORIENTATION)
    }

    /** A tag's [value]: its numbers as a LongArray, null when the image has no such tag. */
    class Tag(val value: Any?)

    private var exif: ExifInterface? = null

    /** Reads the tags of [input]; [options] are the tag directories asked for, of which ExifInterface reads all. */
    fun readExif(options: Int, input: InputStream) {
        exif = ExifInterface(input)
    }

    fun getTag(id: TagId): Tag = Tag(exif?.getAttribute(id.tagName)?.split(",")?.mapNotNull { it.trim().toLongOrNull() }
        ?.takeIf { it.isNotEmpty() }?.toLongArray())
}

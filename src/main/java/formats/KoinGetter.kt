package formats

import android.media.MediaFormat
import extensions.getIntValue

/** Reads of a codec's media format, with a fallback for keys the format lacks. */
object KoinGetter {
    /** The integer under [key] in [format], or [default] when the format has none. */
    @JvmStatic
    fun getInteger(format: MediaFormat, key: String, default: Int): Int = format.getIntValue(key, default)
}

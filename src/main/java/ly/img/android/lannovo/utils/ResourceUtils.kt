package ly.img.android.lannovo.utils

import java.util.Locale
import java.util.concurrent.TimeUnit

/** Text forms of the editor's values. */
object ResourceUtils {
    /** A duration as minutes and seconds with tenths, e.g. 0:02.5. */
    @JvmStatic
    fun formatNanos(duration: Long, unit: TimeUnit): String {
        val tenths = unit.toMillis(duration) / 100
        return String.format(Locale.ROOT, "%d:%02d.%d", tenths / 600, tenths / 10 % 60, tenths % 10)
    }
}

package files

import java.io.File

object FileUtils {
    /** A new empty file beside [source] (in the same cache folder), named after it. */
    fun createCacheFile(source: File): File =
        File.createTempFile("cache_" + source.nameWithoutExtension + "_", "." + source.extension.ifEmpty { "jpg" }, source.parentFile)
}

package extensions

import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import ly.img.android.lannovo.utils.LazyValue

/** The integer under [key], or [default] when the format has none (a float value is rounded down). */
fun MediaFormat.getIntValue(key: String, default: Int): Int = when {
    !containsKey(key) -> default
    else -> try {
        getInteger(key)
    } catch (e: ClassCastException) {
        getFloat(key).toInt()
    }
}

/** The long under [key], or [default] when the format has none (an integer value is widened). */
fun MediaFormat.getLongValue(key: String, default: Long): Long = when {
    !containsKey(key) -> default
    else -> try {
        getLong(key)
    } catch (e: ClassCastException) {
        getInteger(key).toLong()
    }
}

/** A value computed on its first read. */
fun <T> lazyValue(initializer: () -> T): LazyValue<T> = LazyValue(initializer)

/** Reads the media from [fd]; the descriptor is closed afterwards. */
fun MediaExtractor.setExtractorDataSource(fd: AssetFileDescriptor) = fd.use {
    setDataSource(it.fileDescriptor, it.startOffset, it.length)
}

/** Reads the media from [fd]; the descriptor is closed afterwards. */
fun MediaMetadataRetriever.setRetrieverDataSource(fd: AssetFileDescriptor) = fd.use {
    setDataSource(it.fileDescriptor, it.startOffset, it.length)
}

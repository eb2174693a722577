/*
 * Declares cache calls keyed by file path or URL. writeCache and readCacheItems take a nullable
 * PublishSubject that carries Float progress values. setCacheRatio stores a Float for one path,
 * and observeCacheProgress gives an Int stream for a path.
 */
package app.repository

import java.io.File
import io.reactivex.internal.operators.maybe.MaybeToSingle
import io.reactivex.subjects.PublishSubject

/** Upload progress and upload results kept for media files. */
interface CacheStore {
    fun clearAllCaches(): mv.o_2
    fun fetchCacheEntry(filePath: String): MaybeToSingle<String>
    fun writeCache(file: File, progressListener: PublishSubject<Float>?): rv.s_2<List<String>, String>
    fun setCacheRatio(filePath: String, ratio: Float)
    fun getCacheValue(url: String): String
    fun readCacheItems(files: List<File>, progressListener: PublishSubject<Float>?): dv.w_2<List<String>>
    fun observeCacheProgress(filePath: String): dv.h_2<Int>
}

package app.repository

import java.io.File

/** Upload progress and upload results kept for media files. */
interface CacheStore {
    fun clearAllCaches(): mv.o_2
    fun fetchCacheEntry(filePath: String): ov.s_2<String>
    fun writeCache(file: File, progressListener: cw.b_2<Float>?): rv.s_2<List<String>, String>
    fun setCacheRatio(filePath: String, ratio: Float)
    fun getCacheValue(url: String): String
    fun readCacheItems(files: List<File>, progressListener: cw.b_2<Float>?): dv.w_2<List<String>>
    fun observeCacheProgress(filePath: String): dv.h_2<Int>
}

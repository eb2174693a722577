package app.repository

import java.io.File

interface CacheStore {
    fun loadQuizCacheFile(ssmlRequest: String): dv.h_2<Int>
    fun fetchCallLogCache(key: String): String
    fun saveBannerCacheMap(key: String, state: Float)
    /**
     * Progress is passed as cw.b_2<Float>, the same type getQuizCacheList takes.
     */
    fun saveQuizCacheFile(file: File, percent: cw.b_2<Float>): rv.s_2<*, *>
    fun deleteAllCacheMap(): mv.o_2
    fun getQuizCacheList(uuList: List<File>, progress: cw.b_2<Float>): dv.w_2<List<String>>
    fun saveCallLogCache(callLog: String?): ov.s_2<*>
}

package app.data.dao

import app.entity.EntityMediaUploadProgress
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe

/**
 * DAO for the MediaUploadProgress table (MediaUploadProgressDao_Impl): upload progress and the S3
 * key of each file being sent, keyed by file path.
 */
interface AnnounceRemote {
    /** Deletes every row. */
    fun getConfig(): Completable

    /** The S3 key stored for [filePath]; completes empty when there is none. */
    fun fetchDetail(filePath: String?): Maybe<String>

    fun observeProgress(filePath: String?): Flowable<Int>

    fun sendRequest(progress: EntityMediaUploadProgress)

    fun updateRemote(progress: Int, filePath: String)
}

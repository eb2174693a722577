/*
 * Uploads media files to S3 through presigned URLs, and reads upload progress and cached details
 * from a progress DAO. readCacheItems splits the files by size. Smaller files get their presigned
 * URLs in one API request and are uploaded singly. Larger files go one at a time through
 * SortedFileUploader with this repository. Every upload reports byte counts into one shared
 * PublishSubject, whose running total drives the caller's ratio listener and signals when all
 * bytes are in. The two upload streams and that signal are zipped, and the results are put back
 * into input order by index.
 */
package app.mapper

import asset.AssetUrlResolver
import io.reactivex.schedulers.Schedulers
import android.util.Base64
import app.action.getMimeType
import app.data.dao.AnnounceRemote
import app.media.io.StreamReader
import app.repository.CacheStore
import dv.g
import id.co.velrotro.app.data.remote.api.AmazonS3Api
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.request.presignedurl.CompleteMultipartUploadRequest
import id.co.velrotro.app.data.remote.request.presignedurl.GenPresignedUrlRequest
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.roundToInt
import io.reactivex.internal.operators.maybe.MaybeToSingle
import io.reactivex.internal.operators.single.SingleFlatMapIterableFlowable
import io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable
import okhttp3.MediaType
import org.koin.core.component.KoinComponent
import io.reactivex.internal.operators.completable.CompletableToSingle
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.subjects.PublishSubject

class MediaUploadRepositoryImpl(
    private val mediaUploadProgressDao: AnnounceRemote,
    val api: Api,
    val amazonS3Api: AmazonS3Api,
) : CacheStore, KoinComponent {
    override fun clearAllCaches() = mediaUploadProgressDao.getConfig().subscribeOn(Schedulers.io())

    /**
     * A null default means the Single fails with an error, rather than emitting a value, when the
     * DAO's Maybe is empty.
     */
    override fun fetchCacheEntry(filePath: String) = MaybeToSingle(
        mediaUploadProgressDao.fetchDetail(filePath), null
    )

    /**
     * Wraps the file in a one-element list, so it takes the same split, upload and progress path
     * as a batch.
     */
    override fun writeCache(file: File, progressListener: PublishSubject<Float>?) =
        rv.s_2(readCacheItems(listOf(file), progressListener), FileNameMapper)

    override fun setCacheRatio(filePath: String, ratio: Float) {
        // Stores the ratio as a whole percentage: 0.456 becomes 46 and 1F becomes 100.
        val progress = (ratio * 100).roundToInt()
        mediaUploadProgressDao.updateRemote(progress, filePath)
    }

    override fun getCacheValue(url: String): String {
        return AssetUrlResolver.resolveAssetUrl(url)
    }

    override fun readCacheItems(files: List<File>, progressListener: PublishSubject<Float>?): dv.w_2<List<String>> {
        // With no files, the listener still gets full progress and completion, and the result is
        // an empty list.
        return if (files.isEmpty()) {
            progressListener?.run {
                onNext(1F)

                onComplete()
            }

            return dv.w_2.just(emptyList<String>())
        } else {
            val maxSize = 10 * 1_024 * 1_024 // 10 MB
            // Each file keeps its input index, so results can be reordered after the two groups
            // finish in any order.
            val sortedFiles = files.mapIndexed { index, file -> SortData(sort = index, data = file) }
            val multipartFiles = mutableListOf<SortData<File>>() // large file using multipart upload
            val singleUploadFiles = mutableListOf<SortData<File>>() // smaller files use a single upload

            for (file in sortedFiles) {
                // This is integer division, so a file goes multipart only when it is at least 20
                // MB. A 15 MB file gives 1 and uploads singly, while a 25 MB file gives 2 and goes
                // multipart.
                if (file.data.length() / maxSize > 1L) {
                    multipartFiles.add(file)
                } else {
                    singleUploadFiles.add(file)
                }
            }

            // This byte total across both groups is the point at which progress counts as
            // finished.
            val sourceSize = files.sumOf { it.length() }
            var totalProgress = AtomicLong(0L)
            val progressObservable = PublishSubject.create<Long>()
            val singleUploadObservable = when {
                singleUploadFiles.isEmpty() -> dv.w_2.just(emptyList<SortData<String>>())
                else -> {
                    singleUploadFiles.let { files ->
                        val presignedKeys = files.map(SortData<File>::data).map { it.extension }
                        // One request sends each small file's extension, in file order, and asks
                        // for presigned URLs.
                        val presignedUrls = api.genPresignedUrl(GenPresignedUrlRequest(presignedKeys))
                            .subscribeOn(Schedulers.io())

                        // The URL response is flattened with UploadResultMerger(files), and each
                        // item goes to UploadFileFunction, which shares progressObservable with
                        // the multipart path.
                        nv.v0_2(
                            SingleFlatMapIterableFlowable(presignedUrls, UploadResultMerger(files))
                                .g(UploadFileFunction(this, progressObservable))
                        )
                    }
                }
            }
            // Large files are emitted one at a time to SortedFileUploader, which reports into the
            // same progressObservable.
            val multipartUploadObservable = when {
                multipartFiles.isEmpty() -> dv.w_2.just(emptyList<SortData<String>>())
                else -> nv.v0_2(
                    dv.h_2.fromIterable(multipartFiles)
                        .g(SortedFileUploader(this, progressObservable))
                )
            }

            // completes once every byte of every file has been reported
            val progressCompletion = CompletableToSingle(ObservableIgnoreElementsCompletable(qv.f(progressObservable) {
                // Each emission is added to a running byte total shared by both upload paths.
                val progress = totalProgress.addAndGet(it)

                // update ratio for UI progress first
                progressListener?.onNext(progress * 1F / sourceSize)

                // Completing the subject ends the ignore-elements chain, so progressCompletion
                // succeeds only once the total reaches sourceSize. Until then the zip below cannot
                // emit.
                if (progress >= sourceSize) progressObservable.onComplete()
            }), null, Any())

            // The zip waits for both upload lists and the progress signal. Large and small results
            // are joined, sorted by original index and reduced to their strings, so result i
            // belongs to files[i].
            val uploadResult = dv.w_2.zip(
                singleUploadObservable,
                multipartUploadObservable,
                progressCompletion,
            ) { fromSmall: List<SortData<String>>, fromLarge: List<SortData<String>>, _: Any ->
                (fromLarge + fromSmall).sortedWith(IndexComparator()).map { it.data }
            }

            // Completes the listener only after a successful result; the empty branch above
            // completes it directly.
            return SingleDoOnSuccess(uploadResult) { progressListener?.onComplete() }
        }
    }

    override fun observeCacheProgress(filePath: String): dv.h_2<Int> = mediaUploadProgressDao.observeProgress(filePath)

    fun uploadFile(
        file: File,
        url: String,
        isMultipart: Boolean,
        progressListener: PublishSubject<Long>,
    ): dv.w_2<String> {
        // The media type is null when the file's MIME type is unknown or cannot be parsed.
        val type = MediaType.run { file.getMimeType()?.toMediaTypeOrNull() }
        val requestBody = c30.a0_2(file, type)
        // The MD5 of the whole file is read in 8 KB chunks and sent as Base64 without line wraps,
        // as the checksum for the upload.
        val md5Digest = MessageDigest.getInstance("MD5")
        val checkSum = file.inputStream().use { i ->
            val array = ByteArray(8_192)

            // Each StreamReader value is the count of bytes just read into array, and only that
            // prefix is hashed. The sequence ends when the reader returns null.
            generateSequence(StreamReader(i, array)).forEach {
                md5Digest.update(array, 0, it.toInt())
            }

            md5Digest.digest()
        }.let { array -> Base64.encodeToString(array, Base64.NO_CLOSE or Base64.NO_WRAP) }

        // the upload is retried once before its result is mapped
        return rv.s_2(
            io.reactivex.Single.fromPublisher(
                SingleDoOnSuccess(
                    when {
                        // Multipart parts and single files use different S3 calls; only the single
                        // upload passes the bucket-owner-full-control value.
                        isMultipart -> amazonS3Api.uploadMultipartFile(url, requestBody, checkSum, progressListener)
                        else -> amazonS3Api.uploadSingleFile(url, "bucket-owner-full-control", checkSum, requestBody, progressListener)
                    },
                    ExceptionMapper,
                ).toFlowable().retry(1L, jv.a_2.g)
            ),
            EtagExtractor,
        ).subscribeOn(Schedulers.io())
    }

    /** The DAO of upload progress and S3 keys, which the multipart steps record into. */
    val announceRemote: AnnounceRemote get() = mediaUploadProgressDao

    /** Uploads part [uploadUrl].index + 1 (the slice at that index of [parts]) to its presigned URL. */
    fun uploadPart(uploadUrl: IndexedValue<String>, parts: List<File>, progress: PublishSubject<Long>): dv.h_2<UploadedPart> =
        uploadFile(parts[uploadUrl.index], uploadUrl.value, true, progress)
            .map { etag -> UploadedPart(uploadUrl.index + 1, etag) }
            .toFlowable()

    /** Has the server join the uploaded parts (in part order) into the object [key]. */
    fun completeMultipartUpload(key: String, uploadId: String, uploadUrlResponses: List<UploadedPart>): dv.b_2 =
        api.completeMultipartUpload(
            CompleteMultipartUploadRequest(key, uploadId, uploadUrlResponses.map { CompleteMultipartUploadRequest.Part(it.partNumber, it.etag) })
        ).subscribeOn(Schedulers.io())

    /** One uploaded part: its number (from 1) and the ETag S3 gave it. */
    data class UploadedPart(val partNumber: Int, val etag: String)
}

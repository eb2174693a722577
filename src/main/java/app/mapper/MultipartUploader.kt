/*
 * Splits a local file into part files under sliceDir and uploads them through the presigned URLs
 * in the response. Once every part is uploaded, it completes the multipart upload with the parts
 * sorted by part number, then emits the same response. The slice files are written before the
 * upload chain is built. The shared progress subject goes to every uploadPart call.
 */
package app.mapper

import dv.g
import app.entity.EntityMediaUploadProgress
import id.co.velrotro.app.data.remote.response.presignedurl.ApiGenMultipartPresignedUrlResponse
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File
import kotlin.math.max
import io.reactivex.subjects.PublishSubject

class MultipartUploader(
    private val repository: MediaUploadRepositoryImpl,
    private val file: File,
    private val sliceDir: String,
    private val progress: PublishSubject<Long>,
) : (ApiGenMultipartPresignedUrlResponse) -> Single<ApiGenMultipartPresignedUrlResponse> {

    override fun invoke(apiResponse: ApiGenMultipartPresignedUrlResponse): Single<ApiGenMultipartPresignedUrlResponse> {
        // Announces the upload with the file path and the response key before any slicing or
        // uploading starts.
        repository.announceRemote.sendRequest(
            EntityMediaUploadProgress(file.path, s3Key = apiResponse.key)
        )
        val fileSize = file.length()
        val partSize = 10485760L
        // Integer division with a floor of one part: a 3,000,000-byte file gives one part, and a
        // 25,000,000-byte file gives two.
        val partCount = max(fileSize / partSize, 1L)
        // The remainder is spread over the parts. For 25,000,000 bytes, 4,028,480 / 2 + 10,485,760
        // = 12,500,000, which gives two equal chunks.
        val chunkSize = fileSize % partSize / partCount + partSize
        val sliceFiles = ArrayList<File>()
        var chunks = file.readBytes().asList().chunked(chunkSize.toInt()) { it.toByteArray() }
        // A last chunk below the part size is merged into the chunk before it
        if (chunks.last().size < 10485760 && chunks.size >= 2) {
            // Truncated division can leave a tail. For 25,000,001 bytes the chunks are 12,500,000,
            // 12,500,000 and 1, and the 1-byte tail is appended to the second chunk.
            chunks = chunks.take(chunks.size - 2) + (chunks[chunks.size - 2] + chunks.last())
        }
        chunks.forEachIndexed { index, bytes ->
            val sliceFile = File(sliceDir, file.nameWithoutExtension + "_part-" + (index + 1))
            sliceFile.writeBytes(bytes)
            sliceFiles.add(sliceFile)
        }
        val parts = sliceFiles.toList()
        // Each URL keeps its index from withIndex, and the results are sorted by partNumber before
        // completion, so the completion call gets them in part order whatever order they were
        // emitted in.
        return Flowable.fromIterable(apiResponse.uploadUrls.withIndex())
            .g { uploadUrl -> repository.uploadPart(uploadUrl, parts, progress) }
            .toList()
            .map { uploadedParts -> uploadedParts.sortedBy { it.partNumber } }
            .flatMapCompletable {
                repository.completeMultipartUpload(
                    key = apiResponse.key, uploadId = apiResponse.uploadId, uploadUrlResponses = it
                )
            }
            .toSingle { apiResponse }
    }
}

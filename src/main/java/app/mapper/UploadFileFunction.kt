package app.mapper

import id.co.velrotro.app.data.remote.response.presignedurl.PresignedUrl
import java.io.File
import io.reactivex.subjects.PublishSubject

/** Uploads one file to its presigned URL in a single request; the result is the file's S3 key at its input position. */
class UploadFileFunction(
    private val repository: MediaUploadRepositoryImpl,
    private val progress: PublishSubject<Long>,
) : (Pair<SortData<File>, PresignedUrl>) -> dv.h_2<SortData<String>> {
    override fun invoke(target: Pair<SortData<File>, PresignedUrl>): dv.h_2<SortData<String>> {
        val (file, url) = target
        // Its S3 key is stored under its path, as the multipart upload does, for the upload's progress and later lookups.
        repository.announceRemote.sendRequest(app.entity.EntityMediaUploadProgress(file.data.path, s3Key = url.key))
        return repository.uploadFile(file.data, url.uploadUrl, false, progress)
            .map { SortData(file.sort, url.key) }
            .toFlowable()
    }
}

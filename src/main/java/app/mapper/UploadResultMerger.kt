package app.mapper

import id.co.velrotro.app.data.remote.response.presignedurl.ApiGenPresignedUrlResponse
import id.co.velrotro.app.data.remote.response.presignedurl.PresignedUrl
import java.io.File
import io.reactivex.functions.Function

/** Pairs each file with the presigned URL the server gave for it (one URL per file, in request order). */
class UploadResultMerger(private val files: List<SortData<File>>) :
    Function<ApiGenPresignedUrlResponse, Iterable<Pair<SortData<File>, PresignedUrl>>> {
    override fun apply(response: ApiGenPresignedUrlResponse): Iterable<Pair<SortData<File>, PresignedUrl>> =
        files.zip(response.presignedUrls)
}

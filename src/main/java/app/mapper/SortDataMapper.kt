package app.mapper

import id.co.velrotro.app.data.remote.response.presignedurl.ApiGenMultipartPresignedUrlResponse

/** The S3 key of a finished multipart upload, kept at the input position of its file. */
class SortDataMapper(private val sortedFile: SortData<*>) : (ApiGenMultipartPresignedUrlResponse) -> SortData<String> {
    override fun invoke(response: ApiGenMultipartPresignedUrlResponse): SortData<String> =
        SortData(sortedFile.sort, response.key)
}

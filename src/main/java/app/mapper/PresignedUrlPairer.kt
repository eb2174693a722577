/*
 * Pairs each presigned URL in a response with the file at the same index in the list given at
 * construction.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.presignedurl.ApiGenPresignedUrlResponse
import id.co.velrotro.app.data.remote.response.presignedurl.PresignedUrl
import java.io.File

class PresignedUrlPairer(private val files: List<SortData<File>>) :
    (ApiGenPresignedUrlResponse) -> List<Pair<SortData<File>, PresignedUrl>> {
    override operator fun invoke(it: ApiGenPresignedUrlResponse): List<Pair<SortData<File>, PresignedUrl>> {
        // Pairing is by position, so URLs must come in file order and never outnumber the files;
        // surplus files are left out.
        return it.presignedUrls.mapIndexed { index, url ->
            files[index] to url
        }
    }
}

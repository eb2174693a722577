/*
 * Ignores the incoming String and returns a SortData that pairs fileResult's sort value with the
 * presigned URL's key.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.presignedurl.PresignedUrl
import java.io.File

class PresignedUploadMapper(private val fileResult: SortData<File>, private val presignedUrl: PresignedUrl):
    (String) -> SortData<String> {
    override fun invoke(value: String): SortData<String> {
        return SortData(fileResult.sort, presignedUrl.key)
    }
}

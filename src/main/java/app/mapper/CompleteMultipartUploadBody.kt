/*
 * Finishes a multipart upload. It takes the ETags returned for the uploaded parts, builds a
 * CompleteMultipartUpload XML document that lists them, and posts that document to the completion
 * URL carried by the presigned response. The request is set to subscribe on the IO scheduler.
 */
package app.mapper

import io.reactivex.schedulers.Schedulers
import id.co.velrotro.app.data.remote.response.presignedurl.ApiGenMultipartPresignedUrlResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CompleteMultipartUploadBody(
    private val uploadService: MediaUploadRepositoryImpl,
    private val presignedResponse: ApiGenMultipartPresignedUrlResponse
) : Function1<List<String>, mv.o_2> {

    override fun invoke(etags: List<String>): mv.o_2 {
        val url = presignedResponse.completeUrl

        val xmlStringBuilder = StringBuilder()

        xmlStringBuilder
            .append("<CompleteMultipartUpload>")

        // Part numbers start at 1 and follow list order, so etags[0] becomes PartNumber 1 and
        // etags[2] becomes PartNumber 3. The caller's list must therefore be in upload order. An
        // empty list gives maxIndex -1, which skips the loop and sends an element with no Part
        // children.
        val maxIndex = etags.size - 1
        if (maxIndex >= 0) {
            for (i in 0..maxIndex) {
                val etag = etags[i]
                xmlStringBuilder
                    .append("<Part><PartNumber>")
                    .append(i + 1)
                    .append("</PartNumber><ETag>")
                    .append(etag)
                    .append("</ETag></Part>")
            }
        }

        xmlStringBuilder
            .append("</CompleteMultipartUpload>")


        val xmlString = xmlStringBuilder.toString()

        // The same "application/xml" string is used both as the content type argument and as the
        // media type of the request body.
        return uploadService.amazonS3Api
            .completeMultipart(url, "application/xml", xmlString.toRequestBody("application/xml".toMediaType()))
            .subscribeOn(Schedulers.io())
    }
}

package id.co.velrotro.app.data.remote.request.presignedurl

import json.JsonKey

/** Finishes a multipart upload: its S3 [key], the [uploadId] S3 gave it, and each part's number and ETag. */
data class CompleteMultipartUploadRequest(
    @JsonKey("key") val key: String,
    @JsonKey("upload_id") val uploadId: String,
    @JsonKey("parts") val parts: List<Part>,
) {
    data class Part(@JsonKey("part_number") val partNumber: Int, @JsonKey("etag") val etag: String)
}

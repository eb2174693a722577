/*
 * Plain value, not a Room table, holding a file path, upload progress (default 0) and S3 key.
 */
package app.entity

data class EntityMediaUploadProgress(
    val filePath: String,
    val progress: Int = 0,
    val s3Key: String,
)

package app.mime

/** True for a video MIME type (video/...). */
fun isVideoType(mime: String?): Boolean = mime?.startsWith("video/") == true

/** True for an image MIME type (image/...). */
fun isImageType(mime: String?): Boolean = mime?.startsWith("image/") == true

package media

/** A picked media file by its URI: an image, a video, or a file of any other type. */
sealed class MediaSource {
    data class Image(val uri: String) : MediaSource()
    data class Video(val uri: String) : MediaSource()
    object Unknown : MediaSource()
}

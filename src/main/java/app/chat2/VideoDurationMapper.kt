package app.chat2

import app.model.VideoSize
import xt.FileSource

/** The shared video's attachment: the S3 key its upload gave, with the video's width and height. */
class VideoDurationMapper(private val videoSize: VideoSize) : (Any) -> FileSource.VideoItem {
    override fun invoke(key: Any): FileSource.VideoItem =
        FileSource.VideoItem(key as String, videoSize.width, videoSize.height)
}

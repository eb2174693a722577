package app.media

import app.lifestyle.Media
import app.lifestyle.MediaType

/** A media item of a post that is a video. */
fun Media.isVideo() = type == MediaType.VIDEO

/** A media item of a post that is a photo. */
fun Media.isImage() = type == MediaType.IMAGE

/** A media item the post row can show: a photo or video with an address. */
fun Media.isValid() = url.isNotBlank() && (isImage() || isVideo())

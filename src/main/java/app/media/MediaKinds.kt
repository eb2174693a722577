package app.media

import app.lifestyle.Media
import app.lifestyle.MediaType

/** A media item of a post that is a video. */
fun Media.isVideo() = type == MediaType.VIDEO

/** A media item of a post that is a photo. */
fun Media.isImage() = type == MediaType.IMAGE

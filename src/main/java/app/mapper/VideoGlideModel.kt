package app.mapper

import app.chat.message.VideoMetadata

/** What a group video is loaded and keyed by (Glide's model, the upload's key): its url. */
fun VideoMetadata.toGlideModel(): String = url

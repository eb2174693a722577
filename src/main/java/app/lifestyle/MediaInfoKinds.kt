package app.lifestyle

/** True when the post's media is a video (its card shows a play icon). */
val MediaInfo.isVideoContent: Boolean get() = type == MediaType.VIDEO.type

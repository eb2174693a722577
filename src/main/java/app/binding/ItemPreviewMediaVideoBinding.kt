package app.binding

/** item_preview_media_video: play icon, first frame, progress bar and the video view. */
typealias ItemPreviewMediaVideoBinding = VideoPlayerBinding2

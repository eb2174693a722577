package model

/** The frame size a video is compressed to: [height] and [width] in pixels. */
data class Resolution(val height: Int, val width: Int)

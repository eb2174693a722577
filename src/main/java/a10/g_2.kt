package a10

/** A clip of a video composition under its shrunk name ([app.playback.VideoClip]). */
typealias g_2 = app.playback.VideoClip

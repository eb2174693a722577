package ly.img.android.lannovo.backend.model

/** A part of a video composition under the name the composer view uses ([app.playback.PlaybackSource]). */
typealias CompositionPart = app.playback.PlaybackSource

package id.co.velrotro.app.widget

/** States a [StateVideoView] passes through, in the order playback reaches them. */
enum class PlaybackState { Stopped, Loading, Prepared, Playing, Paused, Completed }

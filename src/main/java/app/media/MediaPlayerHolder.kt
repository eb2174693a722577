package app.media

import android.media.MediaPlayer

/** The looping player of the incoming-call sound; null when none plays. */
object MediaPlayerHolder {
    var player: MediaPlayer? = null
}

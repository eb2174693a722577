package recorder

import android.net.Uri

/** What the voice-note player reports about the note at [uri]: times in milliseconds. */
sealed class PlayerEvent(val uri: Uri) {
    class PlayerProgressEvent(uri: Uri, val position: Int) : PlayerEvent(uri)
    class PlayerDurationEvent(uri: Uri, val duration: Int) : PlayerEvent(uri)
    class PlayerEndEvent(uri: Uri) : PlayerEvent(uri)
}

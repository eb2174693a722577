package app.chat.holder

import android.net.Uri
import recorder.PlayerEvent
import app.chat.message.AudioContent

/**
 * Updates an audio row from player events. Progress and duration events refresh the play state for
 * this row's uri, but they change the shown duration only when the event's uri matches. An end
 * event clears the play state and restores the content's audioLength.
 */
class UploadStateHandler(
    private val chatView: AudioMessageViewHolder,
    private val uri: Uri,
    private val mediaDuration: AudioContent
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val event = o as PlayerEvent
        val uri = this.uri
        val holder = chatView
        if (event is PlayerEvent.PlayerProgressEvent) {
            holder.updatePlayState(uri)
            if (uri == event.uri) {
                // The value is divided by 1000. For an integer position of 4500, this gives 4.
                holder.setDuration(event.position / 1000)
            }
        } else if (event is PlayerEvent.PlayerDurationEvent) {
            holder.updatePlayState(uri)
            if (uri == event.uri) {
                holder.setDuration(event.duration / 1000)
            }
        } else if (event is PlayerEvent.PlayerEndEvent) {
            holder.updatePlayState(null)
            holder.setDuration(mediaDuration.audioLength)
        }
    }
}

/*
 * Reacts to player events for one audio URI on an AudioMessageViewHolder2. Progress and duration
 * events refresh the play buttons with this URI and, only when the event carries the same URI,
 * show its position or duration divided by 1000; an end event clears the buttons with null and
 * restores the clip's full audioLength.
 */
package app.chat.holder

import android.net.Uri
import app.chat.message.AudioContent
import kotlin.jvm.functions.Function1

class VideoStateListener(val playerController:AudioMessageViewHolder2, val uri: Uri, val clock: AudioContent) : Function1<recorder.PlayerEvent, Unit> {
    override fun invoke(event: recorder.PlayerEvent) {
        if (event is recorder.PlayerEvent.PlayerProgressEvent){
            playerController.updatePlayButtons(uri)
            if (uri == event.uri) {
                playerController.showDuration(event.position/1000)
            }
        }else if (event is recorder.PlayerEvent.PlayerDurationEvent){
            playerController.updatePlayButtons(uri)
            if (uri == event.uri) {
                playerController.showDuration(event.duration/1000)
            }
        }else if (event is recorder.PlayerEvent.PlayerEndEvent){
            playerController.updatePlayButtons(null)
            playerController.showDuration(clock.audioLength)
        }
    }
}

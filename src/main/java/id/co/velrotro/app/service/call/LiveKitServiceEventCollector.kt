/*
 * Collects the room events of the current call and reacts to each one in a fixed order. First it
 * decides call progress: a subscribed audio track notifies the service, and while the state is
 * WaitingCalleeJoin it also marks the callee as having accepted; any participant leaving ends the
 * call as ended by the peer. Then it tracks which participant's video to show in videoState. Last,
 * it logs every event except connection-quality changes as one line.
 */
package id.co.velrotro.app.service.call

import action.CallAction
import kotlinx.coroutines.flow.FlowCollector
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.track.AudioTrack
import io.livekit.android.room.track.VideoTrack

internal class LiveKitServiceEventCollector(
    private val service: LiveKitService
) : FlowCollector<RoomEvent?> {
    override suspend fun emit(value: RoomEvent?) {
        val event = value
        // Runs for every subscribed audio track, whatever the call state, and before the accept
        // check below.
        if (event is RoomEvent.TrackSubscribed && event.track is AudioTrack) {
            service.onAudioTrackSubscribed()
        }
        // The callee joins the room while it rings, so a dialled call starts when the callee's
        // microphone arrives (acceptCall turns it on), and ends when the peer leaves the room.
        if (event is RoomEvent.TrackSubscribed && event.track is AudioTrack && service.callEvents.value is WaitingCalleeJoin) {
            service.notifyCalleeAccept()
        } else if (event is RoomEvent.ParticipantDisconnected) {
            // Any participant leaving counts, so in a two-party room this ends the call for
            // whichever side is left.
            service.onAction(CallAction.EndCall, byPeer = true)
        }
        // The screen shows the peer that publishes video, until that peer leaves.
        if (event is RoomEvent.TrackSubscribed && event.track is VideoTrack) {
            // A later video subscription replaces the earlier participant, so only the most recent
            // video publisher is shown.
            service.videoState.value = event.participant
        } else if (event is RoomEvent.ParticipantDisconnected && service.videoState.value == event.participant) {
            // The equality check keeps the shown video when some other participant leaves.
            service.videoState.value = null
        }

        // The when returns from emit for ConnectionQualityChanged, so those events skip logging
        // entirely; a null event, emitted while there is no room, reaches the else branch and is
        // logged as "event: null".
        service.log(
            when (event) {
                is RoomEvent.Reconnecting -> "Reconnecting"
                is RoomEvent.Reconnected -> "Reconnected"
                is RoomEvent.Disconnected -> "Disconnected"
                // This event is not logged
                is RoomEvent.ConnectionQualityChanged -> return
                is RoomEvent.ParticipantConnected -> "ParticipantConnected: ${event.participant.identity}"
                is RoomEvent.ParticipantDisconnected -> "ParticipantDisconnected: ${event.participant.identity}"
                is RoomEvent.TrackMuted -> "TrackMuted: ${event.participant.identity} kind:${event.publication.kind}"
                is RoomEvent.TrackUnmuted -> "TrackUnmuted: ${event.participant.identity} kind:${event.publication.kind}"
                is RoomEvent.TrackSubscribed -> {
                    "TrackSubscribed: ${event.participant.identity} kind:${event.track.kind} muted:${event.publication.muted}"
                }

                is RoomEvent.TrackUnsubscribed -> "TrackUnsubscribed: ${event.participant.identity} kind:${event.track.kind}"
                is RoomEvent.DataReceived -> {
                    "DataReceived: ${String(event.data, Charsets.UTF_8)}"
                }

                is RoomEvent.TrackPublished -> {
                    "TrackPublished: ${event.participant.identity} kind:${event.publication.kind} muted:${event.publication.muted}"
                }

                is RoomEvent.TrackUnpublished -> "TrackUnpublished: ${event.participant.identity} kind:${event.publication.kind}"
                is RoomEvent.ActiveSpeakersChanged -> {
                    "ActiveSpeakersChanged: ${event.speakers.map { it.identity }}"
                }

                else -> "event: $event"
            }
        )

    }
}

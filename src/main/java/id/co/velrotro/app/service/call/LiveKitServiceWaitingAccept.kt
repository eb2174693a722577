/*
 * Answers an incoming call: sets up the microphone and mute state, turns on the camera for video,
 * then enters InCall.
 */
package id.co.velrotro.app.service.call

import kotlinx.coroutines.launch
import io.livekit.android.room.participant.Participant

internal suspend fun LiveKitService.acceptCall() {
    setMicrophoneEnabled(true)
    setMicrophoneEnabled(!isMuted)

    // callInfo and the room must both be set by now; the !! calls throw otherwise.
    if (callInfo!!.isVideo) callRoomTrack.value!!.localParticipant.setCameraEnabled(true)
    onCallConnected()

    callEvents.onNext(InCall())
}

internal fun LiveKitService.acceptCallOnState(state: Participant?) {
    // A null participant means nothing to accept yet; otherwise acceptance runs in serviceScope,
    // so this returns immediately.
    if (state == null) return
    serviceScope.launch {
        acceptCallLaunched()
    }
}

private suspend fun LiveKitService.acceptCallLaunched() {
    acceptCall()
}

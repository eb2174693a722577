/*
 * Contract for a call backend: read access to the room, event and participant streams, audio,
 * video and remote state, and mute and camera flags, plus connect, disconnect, release and room
 * switching.
 */
package id.co.velrotro.app.service.call

import app.connection.ConnectionState
import app.chat2.AudioRoute
import app.chat2.CallAudioType
import io.livekit.android.room.participant.Participant
import kotlinx.coroutines.flow.StateFlow
import app.model.CallInfo
import io.livekit.android.room.Room

interface CallController {

    fun getRoom(): AudioRoute

    fun getEvents(): dv.h_2<LiveKitService.Update>

    fun getAudioState(): ConnectionState

    fun getVideoState(): StateFlow<Participant?>

    fun getCallInfo(): CallInfo

    fun isMuted(): Boolean

    fun isCameraOn(): Boolean

    fun getParticipants(): dv.h_2<CallAudioType>

    fun getRemoteState(): Room?

    fun disconnect()

    fun connect()

    fun release()

    /**
     * Replaces the room that getRoom returns.
     */
    fun setRoom(room: AudioRoute)
}

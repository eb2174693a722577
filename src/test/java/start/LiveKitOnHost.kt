package start

import io.livekit.android.ConnectOptions
import io.livekit.android.RoomOptions
import io.livekit.android.audio.AudioHandler
import io.livekit.android.audio.NoAudioHandler
import io.livekit.android.room.RTCEngine
import io.livekit.android.room.Room
import io.livekit.android.room.RoomException
import io.livekit.android.room.SignalClient
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.Participant
import livekit.LivekitModels
import livekit.LivekitRtc
import livekit.org.webrtc.AudioTrack
import livekit.org.webrtc.MediaStream
import livekit.org.webrtc.MediaStreamTrack
import livekit.org.webrtc.RtpReceiver
import livekit.org.webrtc.VideoTrack
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import server.MediaServer
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation

/**
 * The host's side of LiveKit (named in robolectric.properties, with livekit and its WebRTC instrumented): the host has
 * no WebRTC native library and there is no media server, so the room's engine joins the replacement server's
 * [MediaServer] room with the token instead of a signalling socket and peer connections, and hands the room's own
 * handlers what that server's room holds (the join response, participants joining and leaving, their microphone and
 * camera tracks); the local microphone and camera publish to that room. No media flows. WebRTC's tracks are an id and a
 * kind; the audio switching library (not served) gives way to LiveKit's own NoAudioHandler.
 */
object LiveKitOnHost {
    class Joined(val server: MediaServer, val room: MediaServer.MediaRoom, val me: MediaServer.Member, val lkRoom: Room) {
        /** What the app's room was told of each other member: (microphone, camera). */
        val told = HashMap<String, Pair<Boolean, Boolean>>()
    }

    /** By the engine's signal client and by participant (by identity of the object: a participant's hash follows its changing fields). */
    val bySignal: MutableMap<Any, Joined> = Collections.synchronizedMap(IdentityHashMap())
    val byParticipant: MutableMap<Any, Joined> = Collections.synchronizedMap(IdentityHashMap())

    /** WebRTC's native tracks and streams: a pointer's id and kind. */
    val ids = ConcurrentHashMap<Long, String>()
    val kinds = ConcurrentHashMap<Long, String>()
    private val pointers = AtomicLong(1000)

    private fun pointer(id: String, kind: String = "") = pointers.incrementAndGet().also { ids[it] = id; kinds[it] = kind }

    private fun info(member: MediaServer.Member, state: LivekitModels.ParticipantInfo.State) =
        LivekitModels.ParticipantInfo.newBuilder().setSid("PA_${member.identity}").setIdentity(member.identity)
            .setName(member.name).setState(state).apply {
                if (member.microphone) addTracks(LivekitModels.TrackInfo.newBuilder().setSid("TR_${member.identity}_mic")
                    .setType(LivekitModels.TrackType.AUDIO).setSource(LivekitModels.TrackSource.MICROPHONE).setName("mic"))
                if (member.camera) addTracks(LivekitModels.TrackInfo.newBuilder().setSid("TR_${member.identity}_cam")
                    .setType(LivekitModels.TrackType.VIDEO).setSource(LivekitModels.TrackSource.CAMERA).setName("cam"))
            }.build()

    fun join(engine: RTCEngine, url: String, token: String): LivekitRtc.JoinResponse {
        val server = MediaServer.at[url] ?: throw RoomException.ConnectException("no media server at $url")
        val (room, me) = server.join(token) ?: throw RoomException.ConnectException("the media server refused the token")
        val lkRoom = engine.javaClass.getMethod("getListener\$livekit_android_sdk_release").invoke(engine) as Room
        val joined = Joined(server, room, me, lkRoom)
        bySignal[engine.client] = joined
        byParticipant[lkRoom.localParticipant] = joined
        val response = LivekitRtc.JoinResponse.newBuilder().setServerVersion("host")
            .setRoom(LivekitModels.Room.newBuilder().setSid("RM_${room.name}").setName(room.name))
            .setParticipant(info(me, LivekitModels.ParticipantInfo.State.ACTIVE)).build()
        lkRoom.onJoinResponse(response)
        lkRoom.onEngineConnected()
        room.watchers += { changed(joined) }
        changed(joined)
        return response
    }

    /** Tells the app's room what changed in the media server's room since it was last told. */
    @Synchronized
    fun changed(joined: Joined) {
        val members = joined.room.members.values.filter { it.identity != joined.me.identity }
        joined.told.keys.filter { id -> members.none { it.identity == id } }.forEach { id ->
            joined.told.remove(id)
            joined.lkRoom.onUpdateParticipants(listOf(info(MediaServer.Member(id, ""), LivekitModels.ParticipantInfo.State.DISCONNECTED)))
        }
        members.forEach { member ->
            val before = joined.told[member.identity]
            val now = member.microphone to member.camera
            if (before == now) return@forEach
            joined.told[member.identity] = now
            joined.lkRoom.onUpdateParticipants(listOf(info(member, LivekitModels.ParticipantInfo.State.ACTIVE)))
            joined.lkRoom.remoteParticipants.values.forEach { byParticipant[it] = joined }
            if (member.microphone && before?.first != true) subscribe(joined, member, "mic", "audio")
            if (member.camera && before?.second != true) subscribe(joined, member, "cam", "video")
        }
    }

    private fun subscribe(joined: Joined, member: MediaServer.Member, name: String, kind: String) {
        val trackSid = "TR_${member.identity}_$name"
        val track = pointer(trackSid, kind).let { if (kind == "audio") AudioTrack(it) else VideoTrack(it) }
        val stream = MediaStream(pointer("PA_${member.identity}|$trackSid"))
        joined.lkRoom.onAddTrack(RtpReceiver(pointer(trackSid)), track, arrayOf(stream))
    }

    fun member(participant: Participant): MediaServer.Member? =
        byParticipant[participant]?.room?.members?.get(participant.identity?.value)
}

@Implements(className = "io.livekit.android.dagger.AudioHandlerModule")
class AudioHandlerOnHost {
    @Implementation
    fun audioHandler(audioSwitchHandler: javax.inject.Provider<*>?, audioHandler: AudioHandler?, audioType: io.livekit.android.AudioType?): AudioHandler =
        if (audioHandler is NoAudioHandler) audioHandler else NoAudioHandler()
}

@Implements(RTCEngine::class)
class EngineOnHost {
    @RealObject lateinit var engine: RTCEngine

    @Implementation
    fun join(url: String, token: String, options: ConnectOptions?, roomOptions: RoomOptions?, continuation: Continuation<*>?): Any =
        LiveKitOnHost.join(engine, url, token)
}

@Implements(SignalClient::class)
class SignalOnHost {
    @RealObject lateinit var client: SignalClient

    @Implementation
    fun sendLeave() {
        LiveKitOnHost.bySignal.remove(client)?.let { it.server.leave(it.room.name, it.me.identity) }
    }
}

@Implements(Participant::class)
open class ParticipantOnHost {
    @RealObject lateinit var participant: Participant

    @Implementation
    fun isCameraEnabled(): Boolean = LiveKitOnHost.member(participant)?.camera == true

    @Implementation
    fun isMicrophoneEnabled(): Boolean = LiveKitOnHost.member(participant)?.microphone == true
}

@Implements(LocalParticipant::class)
class LocalParticipantOnHost : ParticipantOnHost() {

    @Implementation
    fun setMicrophoneEnabled(enabled: Boolean, continuation: Continuation<*>?): Any {
        LiveKitOnHost.byParticipant[participant]?.let { it.server.publish(it.room.name, it.me.identity, microphone = enabled) }
        return Unit
    }

    @Implementation
    fun setCameraEnabled(enabled: Boolean, continuation: Continuation<*>?): Any {
        LiveKitOnHost.byParticipant[participant]?.let { it.server.publish(it.room.name, it.me.identity, camera = enabled) }
        return Unit
    }
}

@Implements(MediaStreamTrack::class)
class TrackOnHost {
    companion object {
        @JvmStatic @Implementation
        fun nativeGetId(pointer: Long): String? = LiveKitOnHost.ids[pointer]

        @JvmStatic @Implementation
        fun nativeGetKind(pointer: Long): String? = LiveKitOnHost.kinds[pointer]

        @JvmStatic @Implementation
        fun nativeGetEnabled(pointer: Long): Boolean = true
    }
}

@Implements(MediaStream::class)
class StreamOnHost {
    companion object {
        @JvmStatic @Implementation
        fun nativeGetId(pointer: Long): String? = LiveKitOnHost.ids[pointer]
    }
}

@Implements(RtpReceiver::class)
class ReceiverOnHost {
    companion object {
        @JvmStatic @Implementation
        fun nativeGetId(pointer: Long): String? = LiveKitOnHost.ids[pointer]
    }
}

/** WebRTC's native objects on the host: pointers that are not null, so that LiveKit's set-up of its audio and peer connection factories goes through. */
@Implements(livekit.org.webrtc.ExternalAudioProcessingFactory::class)
class AudioProcessingOnHost {
    companion object {
        @JvmStatic @Implementation
        fun nativeGetDefaultApm(): Long = 1

        @JvmStatic @Implementation
        fun nativeSetCapturePostProcessing(processing: livekit.org.webrtc.ExternalAudioProcessingFactory.AudioProcessing?): Long = 1

        @JvmStatic @Implementation
        fun nativeSetRenderPreProcessing(processing: livekit.org.webrtc.ExternalAudioProcessingFactory.AudioProcessing?): Long = 1
    }
}

@Implements(livekit.org.webrtc.PeerConnectionFactory::class)
class PeerConnectionFactoryOnHost {
    companion object {
        @JvmStatic @Implementation
        fun nativeCreatePeerConnectionFactory(context: android.content.Context?, options: livekit.org.webrtc.PeerConnectionFactory.Options?, audioDeviceModule: Long, audioEncoderFactory: Long,
            audioDecoderFactory: Long, encoderFactory: livekit.org.webrtc.VideoEncoderFactory?, decoderFactory: livekit.org.webrtc.VideoDecoderFactory?, audioProcessor: Long, fecControllerFactory: Long,
            networkControllerFactory: Long, networkStatePredictorFactory: Long, neteqFactory: Long): Any =
            Class.forName("livekit.org.webrtc.PeerConnectionFactory").getDeclaredConstructor(Long::class.javaPrimitiveType)
                .apply { isAccessible = true }.newInstance(1L)
    }
}

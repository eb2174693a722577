/*
 * Stands in for LiveKit's native and network side so a LiveKit room can join a MediaServer room on
 * the host. LiveKitOnHost.join resolves the server and room, records the link in bySignal and
 * byParticipant, then feeds the Room a join response; changed replays membership and track changes
 * from that room's watchers. The shadows below route engine join, leave, participant flags, camera
 * switching and WebRTC's native getters to that shared state. Native tracks are numbers handed out
 * by pointer, whose id and kind the track, stream and receiver shadows read back.
 * LiveKitOnHost.join must run before a participant's flags or tracks can be looked up.
 */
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
import android.content.Context
import io.livekit.android.room.DefaultsManager
import io.livekit.android.room.participant.VideoTrackPublishOptions
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalTrackPublication
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.LocalVideoTrackOptions
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.video.CameraCapturerUtils
import io.livekit.android.room.track.video.CameraEventsDispatchHandler
import io.livekit.android.room.track.video.CaptureDispatchObserver
import livekit.org.webrtc.CameraEnumerationAndroid
import livekit.org.webrtc.CameraEnumerator
import livekit.org.webrtc.CameraVideoCapturer
import livekit.org.webrtc.CapturerObserver
import livekit.org.webrtc.EglBase
import livekit.org.webrtc.PeerConnectionFactory
import livekit.org.webrtc.SurfaceTextureHelper
import livekit.org.webrtc.VideoCapturer
import livekit.org.webrtc.VideoSource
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
    /**
     * The link from one app room to its media-server room and to the member it joined as; one is
     * made by each successful join.
     */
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
    /**
     * Pointers start above 1000, so the first one handed out is 1001 and none is 0.
     */
    private val pointers = AtomicLong(1000)

    /**
     * Registers a fresh pointer with its id and kind; streams and receivers keep the default empty
     * kind.
     */
    fun pointer(id: String, kind: String = "") = pointers.incrementAndGet().also { ids[it] = id; kinds[it] = kind }

    /**
     * Builds the participant info LiveKit expects, with sid "PA_<identity>" and one track per flag
     * that is on, so a member with only the camera on gets just the "TR_<identity>_cam" video
     * track.
     */
    private fun info(member: MediaServer.Member, state: LivekitModels.ParticipantInfo.State) =
        LivekitModels.ParticipantInfo.newBuilder().setSid("PA_${member.identity}").setIdentity(member.identity)
            .setName(member.name).setState(state).apply {
                if (member.microphone) addTracks(LivekitModels.TrackInfo.newBuilder().setSid("TR_${member.identity}_mic")
                    .setType(LivekitModels.TrackType.AUDIO).setSource(LivekitModels.TrackSource.MICROPHONE).setName("mic"))
                if (member.camera) addTracks(LivekitModels.TrackInfo.newBuilder().setSid("TR_${member.identity}_cam")
                    .setType(LivekitModels.TrackType.VIDEO).setSource(LivekitModels.TrackSource.CAMERA).setName("cam"))
            }.build()

    /**
     * Order matters: the room must have the join response and be connected before watchers can
     * push participant updates into it.
     */
    fun join(engine: RTCEngine, url: String, token: String): LivekitRtc.JoinResponse {
        val server = MediaServer.at[url] ?: throw RoomException.ConnectException("no media server at $url")
        val (room, me) = server.join(token) ?: throw RoomException.ConnectException("the media server refused the token")
        // The engine's listener is the Room, read through the mangled name of Kotlin's internal
        // getter.
        val lkRoom = engine.javaClass.getMethod("getListener\$livekit_android_sdk_release").invoke(engine) as Room
        val joined = Joined(server, room, me, lkRoom)
        // Keyed by the engine's signal client so SignalOnHost.sendLeave can find this join again.
        bySignal[engine.client] = joined
        byParticipant[lkRoom.localParticipant] = joined
        val response = LivekitRtc.JoinResponse.newBuilder().setServerVersion("host")
            .setRoom(LivekitModels.Room.newBuilder().setSid("RM_${room.name}").setName(room.name))
            .setParticipant(info(me, LivekitModels.ParticipantInfo.State.ACTIVE)).build()
        lkRoom.onJoinResponse(response)
        lkRoom.onEngineConnected()
        // Each change in the media-server room replays the difference into this app room.
        room.watchers += { changed(joined) }
        // Covers members who were in the room before this join.
        changed(joined)
        return response
    }

    /** Tells the app's room what changed in the media server's room since it was last told. */
    @Synchronized
    fun changed(joined: Joined) {
        // The joiner is left out; it reaches the app room as the join response's own participant.
        val members = joined.room.members.values.filter { it.identity != joined.me.identity }
        // Anyone told of before but now gone is reported DISCONNECTED and forgotten, so a later
        // rejoin counts as new.
        joined.told.keys.filter { id -> members.none { it.identity == id } }.forEach { id ->
            joined.told.remove(id)
            joined.lkRoom.onUpdateParticipants(listOf(info(MediaServer.Member(id, ""), LivekitModels.ParticipantInfo.State.DISCONNECTED)))
        }
        members.forEach { member ->
            val before = joined.told[member.identity]
            val now = member.microphone to member.camera
            // Unchanged flags send nothing; (true, false) before and (true, false) now is skipped.
            if (before == now) return@forEach
            joined.told[member.identity] = now
            joined.lkRoom.onUpdateParticipants(listOf(info(member, LivekitModels.ParticipantInfo.State.ACTIVE)))
            // Maps every remote participant object the room now holds, so ParticipantOnHost can
            // find its member.
            joined.lkRoom.remoteParticipants.values.forEach { byParticipant[it] = joined }
            // Subscribes only when a flag turns on: a new member (before null) with the mic on
            // subscribes, and (false, true) to (true, true) subscribes the mic alone. Turning a
            // flag off sends updated info only.
            if (member.microphone && before?.first != true) subscribe(joined, member, "mic", "audio")
            if (member.camera && before?.second != true) subscribe(joined, member, "cam", "video")
        }
    }

    private fun subscribe(joined: Joined, member: MediaServer.Member, name: String, kind: String) {
        // Matches the track sid that info gives this member's track, so the room can pair the
        // added track with its published info.
        val trackSid = "TR_${member.identity}_$name"
        // Each subscription takes three pointers: track, stream and receiver.
        val track = pointer(trackSid, kind).let { if (kind == "audio") AudioTrack(it) else VideoTrack(it) }
        // The stream id joins the participant sid and the track sid with "|".
        val stream = MediaStream(pointer("PA_${member.identity}|$trackSid"))
        joined.lkRoom.onAddTrack(RtpReceiver(pointer(trackSid)), track, arrayOf(stream))
    }

    /**
     * Null when the participant was never mapped or its member has left the server room.
     */
    fun member(participant: Participant): MediaServer.Member? =
        byParticipant[participant]?.room?.members?.get(participant.identity?.value)
}

/**
 * Whatever handler the module is offered, the room gets a NoAudioHandler.
 */
@Implements(className = "io.livekit.android.dagger.AudioHandlerModule")
class AudioHandlerOnHost {
    @Implementation
    fun audioHandler(audioSwitchHandler: javax.inject.Provider<*>?, audioHandler: AudioHandler?, audioType: io.livekit.android.AudioType?): AudioHandler =
        if (audioHandler is NoAudioHandler) audioHandler else NoAudioHandler()
}

@Implements(RTCEngine::class)
class EngineOnHost {
    /**
     * Robolectric fills this with the engine being shadowed.
     */
    @RealObject lateinit var engine: RTCEngine

    /**
     * Returns the join response directly instead of suspending, which the compiled suspend call
     * treats as already completed.
     */
    @Implementation
    fun join(url: String, token: String, options: ConnectOptions?, roomOptions: RoomOptions?, continuation: Continuation<*>?): Any =
        LiveKitOnHost.join(engine, url, token)
}

@Implements(SignalClient::class)
class SignalOnHost {
    @RealObject lateinit var client: SignalClient

    @Implementation
    fun sendLeave() {
        // Removing first means a second leave finds nothing and does nothing.
        LiveKitOnHost.bySignal.remove(client)?.let { it.server.leave(it.room.name, it.me.identity) }
    }
}

/**
 * Open so LocalParticipantOnHost inherits these answers; an unmapped participant reports both off.
 */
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
        // Returning Unit without suspending completes the call at once; an unmapped participant
        // publishes nothing.
        LiveKitOnHost.byParticipant[participant]?.let { it.server.publish(it.room.name, it.me.identity, microphone = enabled) }
        return Unit
    }

    @Implementation
    fun setCameraEnabled(enabled: Boolean, continuation: Continuation<*>?): Any {
        LiveKitOnHost.byParticipant[participant]?.let {
            it.server.publish(it.room.name, it.me.identity, camera = enabled)
            val local = participant as LocalParticipant
            // The local camera publication is made only on the first enable; disabling leaves it
            // in place.
            if (enabled && local.getTrackPublication(Track.Source.CAMERA) == null) local.addTrackPublication(HostCamera.publication(local, it))
        }
        return Unit
    }
}

/**
 * The host's cameras (it has none): a front and a back one, offered through LiveKit's own camera-provider hook, and the
 * local camera track that turning the camera on publishes, whose capturer is the host camera: switching it tells the
 * media server which way the published camera faces (no frames flow).
 */
object HostCamera : CameraCapturerUtils.CameraProvider, CameraEnumerator {
    override val cameraVersion: Int get() = 99
    /**
     * Claims support everywhere so LiveKit picks this provider for the host.
     */
    override fun isSupported(context: Context) = true
    override fun provideEnumerator(context: Context): CameraEnumerator = this
    /**
     * Reached only if LiveKit builds its own camera track, which this host path does not.
     */
    override fun provideCapturer(context: Context, options: LocalVideoTrackOptions, eventsHandler: CameraEventsDispatchHandler): VideoCapturer =
        throw UnsupportedOperationException("the host's camera track is made by HostCamera.publication")
    override fun getDeviceNames() = arrayOf("front", "back")
    override fun isFrontFacing(name: String) = name == "front"
    override fun isBackFacing(name: String) = name == "back"
    override fun getSupportedFormats(name: String): List<CameraEnumerationAndroid.CaptureFormat> = emptyList()
    override fun createCapturer(name: String, handler: CameraVideoCapturer.CameraEventsHandler?): CameraVideoCapturer =
        throw UnsupportedOperationException("the host's camera track is made by HostCamera.publication")

    class Capturer(private val joined: LiveKitOnHost.Joined) : CameraVideoCapturer {
        // Toggles from the member's current facing: "front" gives "back", anything else gives
        // "front".
        override fun switchCamera(handler: CameraVideoCapturer.CameraSwitchHandler?) =
            switchCamera(handler, if (joined.me.facing == "front") "back" else "front")
        override fun switchCamera(handler: CameraVideoCapturer.CameraSwitchHandler?, name: String) {
            joined.server.publish(joined.room.name, joined.me.identity, facing = name)
            // Reports whether the new camera faces front, as LiveKit's switch handler expects.
            handler?.onCameraSwitchDone(name == "front")
        }
        // No frames flow, so capture lifecycle calls do nothing.
        override fun initialize(helper: SurfaceTextureHelper?, context: Context?, observer: CapturerObserver?) = Unit
        override fun startCapture(width: Int, height: Int, fps: Int) = Unit
        override fun stopCapture() = Unit
        override fun changeCaptureFormat(width: Int, height: Int, fps: Int) = Unit
        override fun dispose() = Unit
        override fun isScreencast() = false
    }

    /** The local camera track of [participant] in [joined]'s room, published (front camera first), as LiveKit makes it with the participant's own parts. */
    fun publication(participant: LocalParticipant, joined: LiveKitOnHost.Joined): LocalTrackPublication {
        // Checks LiveKit's private provider list so repeated publications do not register the
        // provider twice.
        if (this !in cameraProviders()) CameraCapturerUtils.registerCameraProvider(this)
        // Reads a private field of the participant, so the track is built with the same factory,
        // context and GL parts LiveKit would use.
        fun part(name: String) = LocalParticipant::class.java.getDeclaredField(name).apply { isAccessible = true }.get(participant)
        val sid = "TR_${joined.me.identity}_cam"
        // The track pointer gets kind "video" so nativeGetKind answers it; the source pointer
        // keeps an empty kind.
        val track = LocalVideoTrack(Capturer(joined), VideoSource(LiveKitOnHost.pointer("${sid}_source")), "camera",
            LocalVideoTrackOptions().copy(deviceId = "front", position = CameraPosition.FRONT), livekit.org.webrtc.VideoTrack(LiveKitOnHost.pointer(sid, "video")),
            part("peerConnectionFactory") as PeerConnectionFactory, part("context") as Context, part("eglBase") as EglBase,
            part("defaultsManager") as DefaultsManager, part("videoTrackFactory") as LocalVideoTrack.Factory, CaptureDispatchObserver())
        // Uses the same "TR_<identity>_cam" sid that info gives this member's camera.
        val info = LivekitModels.TrackInfo.newBuilder().setSid(sid).setName("camera").setType(LivekitModels.TrackType.VIDEO)
            .setSource(LivekitModels.TrackSource.CAMERA).build()
        return LocalTrackPublication(info, track, participant, VideoTrackPublishOptions())
    }

    @Suppress("UNCHECKED_CAST")
    private fun cameraProviders() = CameraCapturerUtils::class.java.getDeclaredField("cameraProviders").apply { isAccessible = true }
        .get(null) as List<CameraCapturerUtils.CameraProvider>
}

/**
 * Unknown pointers give null id and kind; every track reads as enabled.
 */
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
    /**
     * Any nonzero value lets LiveKit treat the native handles as created.
     */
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
        /**
         * Builds the factory through its private native-pointer constructor with pointer 1, so no
         * native library is loaded.
         */
        @JvmStatic @Implementation
        fun nativeCreatePeerConnectionFactory(context: android.content.Context?, options: livekit.org.webrtc.PeerConnectionFactory.Options?, audioDeviceModule: Long, audioEncoderFactory: Long,
            audioDecoderFactory: Long, encoderFactory: livekit.org.webrtc.VideoEncoderFactory?, decoderFactory: livekit.org.webrtc.VideoDecoderFactory?, audioProcessor: Long, fecControllerFactory: Long,
            networkControllerFactory: Long, networkStatePredictorFactory: Long, neteqFactory: Long): Any =
            Class.forName("livekit.org.webrtc.PeerConnectionFactory").getDeclaredConstructor(Long::class.javaPrimitiveType)
                .apply { isAccessible = true }.newInstance(1L)
    }
}

/*
 * Runs one LiveKit call as a service, driven by intents that carry either a command extra (start
 * or accept) or an action (connect an incoming call, end). The connected room lives in
 * callRoomTrack, and the call's progress is published on callEvents, which replays its latest
 * Update to bound screens through events. Work runs in serviceScope on the main thread. onAction's
 * end path reports the outcome, publishes Bye, then calls release, which disconnects the room,
 * restores audio and cancels the scope before the service stops itself. lazyInstance points at the
 * running instance from onCreate to onDestroy.
 */
package id.co.velrotro.app.service.call

import action.CallAction
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Binder
import android.os.IBinder
import android.os.SystemClock
import app.chat2.AudioRoute
import app.chat.message.CallEndStatus
import app.chat2.CallAudioType
import app.model.CallInfo
import command.CallCommand
import id.co.velrotro.app.extension.fromJson
import id.co.velrotro.app.data.remote.response.CloudLivekitMetadata
import id.co.velrotro.app.page.call.view.CallQualityActivity
import io.livekit.android.LiveKit
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.launch
import livekit.LiveKitData
import timber.log.Timber

/**
 * Foreground service that holds one LiveKit call: the room, microphone and camera, the audio route
 * and the call's state, which bound screens follow through [events].
 */
class LiveKitService : Service() {

    /** State of the call, published on [callEvents]. */
    abstract class Update
    class CallInitial : Update()
    class Ringing : Update()
    class CallStart : Update()
    class Error(val throwable: Throwable) : Update()
    class Drop : Update()
    /**
     * Bye is open so that Failed can carry its own end event.
     */
    open class Bye(val event: CallEvent) : Update()

    /**
     * The binder hands a bound screen this service instance. The JvmName keeps the property getter
     * from clashing with getService.
     */
    inner class VoipBinder : Binder() {
        @get:JvmName("serviceValue")
        val service: LiveKitService get() = this@LiveKitService
        fun getService(): LiveKitService = this@LiveKitService
    }

    /**
     * The SupervisorJob keeps one failed coroutine from cancelling the others. Once release
     * cancels the scope, later launches here no longer run.
     */
    val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * A BehaviorSubject gives each new subscriber the latest update, starting with CallInitial.
     */
    val callEvents: BehaviorSubject<Update> = BehaviorSubject.createDefault(CallInitial())
    val eventSubject: PublishSubject<LiveKitEvent> = PublishSubject.create()
    /**
     * LATEST backpressure keeps only the newest update for a subscriber that falls behind.
     */
    val events: Flowable<Update> get() = callEvents.toFlowable(BackpressureStrategy.LATEST)
    /**
     * The room is null until connectRoom finishes and again after release.
     */
    val callRoomTrack = MutableStateFlow<Room?>(null)
    /** The peer whose video the screen shows, null until one publishes video. */
    val videoState = MutableStateFlow<Participant?>(null)
    val remoteState: Flowable<Room> get() = callRoomTrack.filterNotNull().asFlowable()
    val audioStream: PublishSubject<CallAudioType> = PublishSubject.create()

    /** The call this service holds, null while none is held. */
    var callInfo: CallInfo? = null
    var isMuted = false
    /**
     * The route is changed only through setAudioOutput, which release also reads to decide whether
     * to stop Bluetooth SCO.
     */
    var audioState = AudioRoute.Headset
        private set
    val isCameraOn get() = callRoomTrack.value?.localParticipant?.isCameraEnabled() == true
    /** Seconds since the call connected, once a second while it lasts. */
    val duration: Flowable<Int>
        get() = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .map { ((SystemClock.elapsedRealtime() - connectedAt) / 1000).toInt() }
    /**
     * A value of 0 means the call never connected; onAction relies on this to tell a talked call
     * from one that was not answered.
     */
    private var connectedAt = 0L

    val callInteractor by lazy(LiveKitServiceCallInteractorAccess(this))
    val callUseCase get() = callInteractor
    val chatUseCase by lazy(LiveKitServiceMessageUseCaseAccess(this))
    val chatInfoTracker by lazy(LiveKitServiceChatInfoTrackerAccess(this))
    val repositoryHolder by lazy(LiveKitServiceRepositoryAccess(this))
    val userInfoUseCase by lazy(LiveKitServiceUserInfoAccess(this))

    private val audioManager get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager

    override fun onCreate() {
        super.onCreate()
        lazyInstance = this
        // Collecting trackFlow into the event collector lasts until release cancels serviceScope.
        serviceScope.launch { trackFlow().collect(LiveKitServiceEventCollector(this@LiveKitService)) }
    }

    override fun onBind(intent: Intent?): IBinder = VoipBinder()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The command switch and the action switch below both run on each intent, so one intent
        // could drive both. An intent with neither does nothing.
        when (intent?.getSerializableExtra(EXTRA_COMMAND) as CallCommand?) {
            CallCommand.StartCall -> {
                // The call is read from JSON in the extra; a missing extra throws on the non-null
                // assertions.
                val callInfo = CallInfo::class.java.fromJson(intent!!.getStringExtra(EXTRA_CALL)!!) as CallInfo
                this.callInfo = callInfo
                callEvents.onNext(CallInitial())
                // startCallBody completes before launchStartCall begins, because both run in order
                // in one coroutine.
                serviceScope.launch {
                    startCallBody(callInfo.channelId)
                    launchStartCall()
                }
            }
            CallCommand.AcceptCall -> serviceScope.launch { acceptCall() }
            null -> {}
        }
        when (intent?.action) {
            ACTION_END -> onAction(CallAction.EndCall)
            ACTION_CONNECT -> {
                val callInfo = CallInfo(
                    intent.getIntExtra(EXTRA_CHANNEL, 0), intent.getStringExtra(EXTRA_CALL_ID)!!,
                    false, intent.getBooleanExtra(EXTRA_VIDEO, false)
                )
                this.callInfo = callInfo
                // An incoming call is published as Ringing before the room is joined.
                callEvents.onNext(Ringing())
                val data = LiveKitData(
                    intent.getStringExtra(EXTRA_TOKEN)!!, intent.getStringExtra(EXTRA_URL)!!,
                    intent.getStringExtra(EXTRA_ROOM)!!
                )
                // The push is handled first, then the room from the extras is connected.
                serviceScope.launch {
                    receiveIncomingPushBody(callInfo)
                    connectIncomingCall(data, callInfo)
                }
            }
        }
        // START_NOT_STICKY means the system does not restart the service with a null intent after
        // killing it.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        release()
        // lazyInstance is cleared only if it still points at this instance, so a newer instance is
        // not unset.
        if (lazyInstance === this) lazyInstance = null
        super.onDestroy()
    }

    fun log(message: String) = Timber.tag("LiveKitService").d(message)

    suspend fun connectRoom(data: LiveKitData) {
        val room = LiveKit.create(applicationContext)
        // The room is published only after connect returns. If connect throws, callRoomTrack stays
        // null.
        room.connect(data.url, data.token)
        callRoomTrack.value = room
    }

    suspend fun setMicrophoneEnabled(enabled: Boolean) {
        callRoomTrack.value?.localParticipant?.setMicrophoneEnabled(enabled)
    }

    fun getRemoteState(): Room? = callRoomTrack.value

    /** Mutes or unmutes the microphone; the screens follow through [audioStream]. */
    fun setTrackMuted() {
        // The flag flips and the mute state is emitted at once, while the microphone change itself
        // runs later in the scope.
        isMuted = !isMuted
        serviceScope.launch { setMicrophoneEnabled(!isMuted) }
        audioStream.onNext(if (isMuted) CallAudioType.Mute else CallAudioType.Audio)
    }

    /** Turns the local camera on or off. */
    fun selectCamera() {
        // Without a room or a local participant this does nothing.
        val participant = callRoomTrack.value?.localParticipant ?: return
        serviceScope.launch { participant.setCameraEnabled(!participant.isCameraEnabled()) }
    }

    /** Switches the local camera between front and back. */
    fun flipCamera() {
        // Without a published local camera track this does nothing.
        val track = callRoomTrack.value?.localParticipant?.getTrackPublication(Track.Source.CAMERA)
            ?.track as? LocalVideoTrack ?: return
        val position = track.options.position
        track.switchCamera(position = if (position == CameraPosition.FRONT) CameraPosition.BACK else CameraPosition.FRONT)
    }

    fun onCallConnected() {
        // connectedAt marks the start used by duration and by onAction's seconds.
        connectedAt = SystemClock.elapsedRealtime()
        callEvents.onNext(CallStart())
        eventSubject.onNext(LiveKitEvent(CallEvent.Accepted))
    }

    /**
     * The one action a screen or notification sends: ending the call. When this side ends it
     * ([byPeer] false), the server is told how: END with the seconds talked, or before an answer
     * CANCEL by the caller and DECLINE by the callee. A call that was talked offers the rating.
     */
    fun onAction(action: CallAction, byPeer: Boolean = false) {
        // Any action other than EndCall is ignored.
        if (action != CallAction.EndCall) return
        // seconds is null if the call never connected. Example: connected 90.4 s ago gives 90.
        val seconds = if (connectedAt == 0L) null
        else ((SystemClock.elapsedRealtime() - connectedAt) / 1000).toInt()
        // The server report and the rating screen need callInfo, so with no call held only the
        // events and teardown below happen.
        callInfo?.let { info ->
            if (!byPeer) callInteractor.startVoIPCall(
                if (seconds != null) CallEndStatus.END else if (info.isCaller) CallEndStatus.CANCEL else CallEndStatus.DECLINE,
                info, seconds
            )
            if (seconds != null) CallQualityActivity.start(info.channelId, this, info.callId)
        }
        // Both events are published before release cancels the scope, so subscribers see the end
        // first.
        eventSubject.onNext(LiveKitEvent(CallEvent.End(seconds)))
        callEvents.onNext(Bye(CallEvent.End(seconds)))
        release()
        stopForeground(true)
        stopSelf()
    }

    fun onAudioTrackSubscribed() {
        // Routes are tried in order: a connected Bluetooth headset, a wired headset, the speaker
        // for a video call, otherwise Headset.
        setAudioOutput(
            if (isBluetoothHeadsetConnected()) AudioRoute.BluetoothHeadset
            else if (audioManager.isWiredHeadsetOn) AudioRoute.Headset
            else if (callInfo?.isVideo == true) AudioRoute.Speaker else AudioRoute.Headset
        )
    }

    /**
     * getDefaultAdapter is null on a device without Bluetooth, which gives false here.
     */
    fun isBluetoothHeadsetConnected(): Boolean = BluetoothAdapter.getDefaultAdapter()
        ?.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED

    fun setAudioOutput(route: AudioRoute) {
        audioState = route
        val manager = audioManager
        // Communication mode is set before the speaker and SCO switches, which act on call audio.
        manager.mode = AudioManager.MODE_IN_COMMUNICATION
        manager.isSpeakerphoneOn = route == AudioRoute.Speaker
        // Bluetooth SCO is started only for the Bluetooth route. Any other route turns SCO off if
        // it is on.
        if (route == AudioRoute.BluetoothHeadset) {
            manager.startBluetoothSco()
            manager.isBluetoothScoOn = true
        } else if (manager.isBluetoothScoOn) {
            manager.isBluetoothScoOn = false
            manager.stopBluetoothSco()
        }
        // Audio is emitted only while unmuted, so a route change does not clear the mute state on
        // screen.
        if (!isMuted) audioStream.onNext(CallAudioType.Audio)
    }

    fun release() {
        // After the first call the room is null, so repeating release only resets audio and
        // cancels the scope again.
        callRoomTrack.value?.disconnect()
        callRoomTrack.value?.release()
        callRoomTrack.value = null
        audioManager.mode = AudioManager.MODE_NORMAL
        audioManager.isSpeakerphoneOn = false
        if (audioState == AudioRoute.BluetoothHeadset || audioManager.isBluetoothScoOn) {
            audioManager.isBluetoothScoOn = false
            audioManager.stopBluetoothSco()
        }
        serviceScope.cancel()
    }

    companion object {
        private const val ACTION_CONNECT = "livekit.CONNECT"
        private const val ACTION_END = "livekit.END"
        private const val EXTRA_URL = "url"
        private const val EXTRA_TOKEN = "token"
        private const val EXTRA_ROOM = "room"
        private const val EXTRA_CHANNEL = "channel"
        private const val EXTRA_VIDEO = "video"
        private const val EXTRA_COMMAND = "key_cmd"
        private const val EXTRA_CALL = "key_channel_data"
        private const val EXTRA_CALL_ID = "call_id"

        /** The running service, or null when no call is held. */
        @JvmStatic
        var lazyInstance: LiveKitService? = null
            private set

        /** Intent that ends the call (used by the call notifications). */
        fun createIntent(context: Context): Intent =
            Intent(context, LiveKitService::class.java).setAction(ACTION_END)

        /**
         * The END intent goes through onStartCommand to onAction, which reports the end and stops
         * the service.
         */
        fun endCall(context: Context) {
            context.startService(createIntent(context))
        }

        /**
         * Stopping here skips onAction; onDestroy still calls release.
         */
        fun stop(context: Context) {
            context.stopService(Intent(context, LiveKitService::class.java))
        }

        /** Starts the service for an incoming call pushed with its LiveKit room. */
        fun connect(context: Context, data: CloudLivekitMetadata) {
            val intent = Intent(context, LiveKitService::class.java).setAction(ACTION_CONNECT)
                .putExtra(EXTRA_URL, data.livekitUrl).putExtra(EXTRA_TOKEN, data.livekitJoinToken)
                .putExtra(EXTRA_ROOM, data.livekitRoomName).putExtra(EXTRA_CHANNEL, data.channelId)
                .putExtra(EXTRA_VIDEO, data.isVideo).putExtra(EXTRA_CALL_ID, data.clientMessageId)
            // An incoming call starts the service in the foreground, with the room url, token,
            // room name, channel, video flag and call id as extras.
            androidx.core.content.ContextCompat.startForegroundService(context, intent)
        }
    }
}

/** A call event published on [LiveKitService.eventSubject]. */
data class LiveKitEvent(val event: CallEvent)

class InCall : LiveKitService.Update()
class WaitingCalleeJoin : LiveKitService.Update()
/** A call that could not start ends like a hang-up; a callee that can't take it ends as [CallEvent.PHPCall]. */
class Failed(val failure: CallFailure) :
    LiveKitService.Bye(if (failure == CallFailure.Unsupported) CallEvent.PHPCall else CallEvent.End())

enum class CallFailure { Busy, Unsupported, Other }

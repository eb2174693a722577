package id.co.velrotro.app.page.call.view

import android.content.Context
import android.util.AttributeSet
import io.livekit.android.renderer.SurfaceViewRenderer
import io.livekit.android.room.Room
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.room.track.VideoTrack
import io.livekit.android.util.flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import livekit.org.webrtc.RendererCommon

@OptIn(ExperimentalCoroutinesApi::class)
class VideoRenderView(context: Context, attrs: AttributeSet) : SurfaceViewRenderer(context, attrs) {

    private var currentTrack: VideoTrack? = null
    private var onEnabledChanged: ((Boolean) -> Unit)? = null
    private var onSpeakingChanged: ((Boolean) -> Unit)? = null
    private var rendererInitialized = false

    val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * Shows [participant]'s camera. [onSpeaking] hears whether its microphone is on, [onEnabled]
     * whether its camera is.
     */
    fun start(
        rtcConnection: Room,
        participant: Participant,
        onSpeaking: ((Boolean) -> Unit)?,
        onEnabled: ((Boolean) -> Unit)?
    ) {
        // Cancels collectors from an earlier start so they don't pile up; the scope's Job stays
        // alive for reuse.
        scope.coroutineContext.cancelChildren()
        setVisibility(VISIBLE)

        // The renderer is set up once per view; stop never resets this flag.
        if (!rendererInitialized) {
            rtcConnection.initVideoRenderer(this)
            setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
            setEnableHardwareScaler(false)
            rendererInitialized = true
        }

        val camera = participant::videoTrackPublications.flow.map { it.source(Track.Source.CAMERA) }
        scope.launch {
            camera.collectLatest { setupVideoIfNeeded(it?.track as? VideoTrack) }
        }
        // Only the local participant drives mirroring; front camera output is mirrored.
        if (participant is LocalParticipant) {
            scope.launch {
                camera.flatMapLatest { pub -> (pub?.track as? LocalVideoTrack)?.let { it::options.flow } ?: flowOf(null) }
                    .collectLatest { setMirror(it?.position == CameraPosition.FRONT) }
            }
        }
        scope.launch {
            camera.unmuted().collectLatest { onEnabledChanged?.invoke(it) }
        }
        scope.launch {
            participant::audioTrackPublications.flow.map { it.source(Track.Source.MICROPHONE) }
                .unmuted().collectLatest { onSpeakingChanged?.invoke(it) }
        }
        // Attach the current camera track now instead of waiting for the first flow emission.
        val videoTrack = participant.getTrackPublication(Track.Source.CAMERA)?.track as? VideoTrack
        if (videoTrack != null) {
            setupVideoIfNeeded(videoTrack)
        }
        this.onSpeakingChanged = onSpeaking
        this.onEnabledChanged = onEnabled
    }

    private fun List<Pair<TrackPublication, Track?>>.source(source: Track.Source) =
        firstOrNull { it.first.source == source }?.first

    /** True while the publication exists and is not muted. */
    private fun Flow<TrackPublication?>.unmuted(): Flow<Boolean> =
        flatMapLatest { pub -> pub?.let { p -> p::muted.flow.map { !it } } ?: flowOf(false) }

    private fun setupVideoIfNeeded(track: VideoTrack?) {
        // The same track, including null twice, is a no-op, so it is never added twice.
        if (this.currentTrack == track) return
        currentTrack?.removeRenderer(this)
        currentTrack = track
        track?.addRenderer(this)
    }

    fun stop() {
        setVisibility(INVISIBLE)
        // Collectors stop before the track is cleared, so a late emission cannot reattach it.
        scope.coroutineContext.cancelChildren()
        setupVideoIfNeeded(null)
    }
}

package id.co.velrotro.app.page.call.view

import android.content.Context
import android.util.AttributeSet
import app.util2.h_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.webrtc.EglBase
import org.webrtc.GlRectDrawer
import org.webrtc.RendererCommon
import org.webrtc.ThreadUtils

class VideoRenderView(context: Context, attrs: AttributeSet) : su.c_2(context, attrs) {

    private var currentTrack: vu.a0_2? = null
    private var onEnabledChanged: ((Boolean) -> Unit)? = null
    private var onSpeakingChanged: ((Boolean) -> Unit)? = null
    private var rendererInitialized = false

    val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Main)

    fun start(
        rtcConnection: tu.q_2,
        participant: uu.g_2,
        onSpeaking: ((Boolean) -> Unit)?,
        onEnabled: ((Boolean) -> Unit)?
    ) {
        // Cancels collectors from an earlier start so they don't pile up; the scope's Job stays
        // alive for reuse.
        scope.coroutineContext.cancelChildren()
        setVisibility(VISIBLE)

        // The renderer is set up once per view; stop never resets this flag.
        if (!rendererInitialized) {
            val eglBaseContext = rtcConnection.c.eglBaseContext
            val drawer = GlRectDrawer()
            // Renderer setup: no renderer events, reset frame state, then start the EGL renderer
            ThreadUtils.checkIsOnMainThread()
            d = null
            s = 0
            C = 0
            c.init(eglBaseContext, this, EglBase.CONFIG_PLAIN, drawer)
            setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
            setEnableHardwareScaler(false)
            rendererInitialized = true
        }

        scope.launch {
            ms.x_2(h_2.F(ms.c0_2.a(participant), ms.w_2(null)))
                .collectLatest {
                    setupVideoIfNeeded(it)
                }
        }
        // Only this participant kind drives mirroring; front camera output is mirrored.
        if (participant is uu.d_2) {
            scope.launch {
                h_2.F(h_2.F(ms.c0_2.a(participant), ms.p_2(null)), ms.q_2(null))
                    .collectLatest {
                        setMirror(it?.c == vu.b_2.FRONT)
                    }
            }
        }
        scope.launch {
            ms.u_2(h_2.F(ms.c0_2.a(participant), ms.t_2(null)))
                .collectLatest {
                    onEnabledChanged?.invoke(it == true)
                }
        }
        scope.launch {
            h_2.F(b4.s_2.p(ms.m_2(participant)), ms.l_2(null)).collectLatest {
                onSpeakingChanged?.invoke(it == true)
            }
        }
        // Attach the current camera track now instead of waiting for the first flow emission.
        val videoTrack =
            (participant.d(vu.t_2.c_2.CAMERA)?.b() as? vu.a0_2)
        if (videoTrack != null) {
            setupVideoIfNeeded(videoTrack)
        }
        this.onSpeakingChanged = onSpeaking
        this.onEnabledChanged = onEnabled
    }

    private fun setupVideoIfNeeded(track: vu.a0_2?) {
        // The same track, including null twice, is a no-op, so it is never added twice.
        if (this.currentTrack == track) return
        currentTrack?.f(this)
        currentTrack = track
        track?.d(this)
    }

    fun stop() {
        setVisibility(INVISIBLE)
        // Collectors stop before the track is cleared, so a late emission cannot reattach it.
        scope.coroutineContext.cancelChildren()
        setupVideoIfNeeded(null)
    }
}

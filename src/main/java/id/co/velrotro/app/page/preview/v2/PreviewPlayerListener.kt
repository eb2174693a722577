package id.co.velrotro.app.page.preview.v2

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.e0_2
import com.google.android.exoplayer2.i_2
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.v_2
import com.google.android.exoplayer2.w_2
import da.c_2
import extensions.show
import na.k_2
import app.feed.ui.PlaybackState

/**
 * Forwards player events to whichever video holder is current. Events that arrive while
 * currentHolder is null are ignored.
 */
class PreviewPlayerListener(val activity: PreviewMediaMessageActivity) :
    w_2.c_2 {

    override fun g() {}

    override fun l(value: l9.a_2) {}

    override fun y(i: Int) {}

    override fun Z(mediaItem: q_2, i: Int) {}

    override fun b0(list: List<Any?>) {}

    override fun h0(trackGroups: v_2) {}

    override fun Y(i: Int) {}

    override fun c0(i: Int, b: Boolean) {}

    override fun W(value: k_2) {}

    override fun P(value: r_2) {}

    override fun K(f: Float) {}

    override fun F(b: Boolean) {}

    override fun o(b: Boolean) {}

    override fun m() {}

    override fun Q(b: Boolean) {}

    override fun U(i: Int, b: Boolean) {}

    override fun D(e: ExoPlaybackException) {}

    override fun G(value: w_2.a_2) {}

    override fun V(i: Int) {
    }

    override fun h(value: c_2) {
    }

    override fun s() {
    }

    override fun g0(i: Int, i1: Int) {
    }

    override fun p0(b: Boolean) {
    }

    /**
     * Marks the video as loaded so the holder can update its placeholder and controls. Nothing
     * happens when no video page is current.
     */
    override fun n() {
        activity.currentHolder?.run {
            g50.a_2.a.a("first frame is rendered")
            videoLoaded = true
            updateVisibility()
        }
    }

    override fun R(b: w_2.b_2) {
    }

    override fun N(
        i: Int,
        oldPosition: w_2.d_2,
        newPosition: w_2.d_2
    ) {
    }

    override fun a(value: sa.q_2) {
    }

    override fun J(i: Int, b: Boolean) {
        activity.currentHolder?.run {
            // While b is true the controls hide after 3000 ms. Otherwise the timeout is 0.
            binding.playerView.setControllerShowTimeoutMs(if (b) 3000 else 0)
        }
    }

    override fun E(value: e0_2) {}

    override fun M(i: i_2) {}
    override fun d0(error: ExoPlaybackException) {
    }

    override fun L(playbackState: Int) {
        g50.a_2.a.a("onPlaybackStateChanged: $playbackState")

        // 2 = buffering, 3 = ready, 4 = ended
        activity.currentHolder?.run {
            setVideoState(
                when (playbackState) {
                    // Any other state, including idle, maps to PlaybackState.Idle.
                    2 -> PlaybackState.Buffering
                    3 -> PlaybackState.Play
                    4 -> PlaybackState.End
                    else -> PlaybackState.Idle
                }
            )
        }

        // When playback ends, the toolbar is shown again even if the user had hidden it.
        if (playbackState == 4) {
            activity.binding.toolbar.show()
        }
    }
}

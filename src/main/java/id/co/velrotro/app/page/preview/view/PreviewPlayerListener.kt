package id.co.velrotro.app.page.preview.view

import app.feed.ui.PlaybackState
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.e0_2
import com.google.android.exoplayer2.i_2
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.v_2
import com.google.android.exoplayer2.w_2
import na.k_2

/**
 * Relays player callbacks to the activity's current video holder. Every call goes through
 * currentHolder with safe calls, so events arriving while no holder is bound do nothing. Overrides
 * with empty bodies are ignored on purpose.
 */
class PreviewPlayerListener(val activity: PreviewImageMessagePhotoActivity) : w_2.c_2 {
    override fun D(error: ExoPlaybackException) {}

    override fun E(value: e0_2) {}

    override fun F(enabled: Boolean) {}

    override fun G(value: w_2.a_2) {}

    /**
     * The controller hides after 3000 ms while isActive is true. With 0 it never hides on its own,
     * so it stays up while inactive.
     */
    override fun J(value: Int, isActive: Boolean) {
        activity.currentHolder?.binding?.playerView?.setControllerShowTimeoutMs(
            if (isActive) {
                3000
            } else {
                0
            }
        )
    }

    override fun K(value: Float) {}

    override fun L(state: Int) {
        g50.a_2.a.a("onPlaybackStateChanged: $state")
        // Only 2, 3 and 4 have their own states. Any other value counts as Idle, which clears the
        // holder's isLoaded and brings back the thumbnail.
        activity.currentHolder?.setVideoState(when (state) {
            2 -> PlaybackState.Buffering
            3 -> PlaybackState.Play
            4 -> PlaybackState.End
            else -> PlaybackState.Idle
        })
        if (state == 4) {
            // Playback ended: stop and reset the player
            activity.currentHolder?.binding?.playerView?.f()
            activity.player?.pause()
            activity.player?.d0(5, 0L)
        }
    }

    override fun M(value: i_2) {}

    override fun N(value: Int, first: w_2.d_2, second: w_2.d_2) {}

    override fun P(value: r_2) {}

    override fun Q(enabled: Boolean) {}

    override fun R(value: w_2.b_2) {}

    override fun U(value: Int, enabled: Boolean) {}

    override fun V(value: Int) {}

    override fun W(value: k_2) {}

    override fun Y(value: Int) {}

    override fun Z(value: q_2, reason: Int) {}

    override fun a(value: sa.q_2) {}

    override fun b0(list: List<Any?>) {}

    override fun c0(value: Int, enabled: Boolean) {}

    override fun d0(error: ExoPlaybackException) {}

    override fun g() {}

    override fun g0(width: Int, height: Int) {}

    override fun h(value: da.c_2) {}

    override fun h0(value: v_2) {}

    override fun l(value: l9.a_2) {}

    override fun m() {}

    override fun n() {
        // Until this runs, isLoaded stays false and the thumbnail keeps covering the player.
        // Afterwards the thumbnail shows only while the state is Idle.
        activity.currentHolder?.also { holder ->
            g50.a_2.a.a("first frame is rendered")
            holder.isLoaded = true
            holder.updateThumbnailAndProgress()
        }
    }

    override fun o(enabled: Boolean) {}

    override fun p0(enabled: Boolean) {}

    override fun s() {}

    override fun y(value: Int) {}
}

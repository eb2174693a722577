package app.video

import app.feed.ui.PlaybackState
import app.log.Logger2
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.e0_2
import com.google.android.exoplayer2.i_2
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.v_2
import com.google.android.exoplayer2.w_2
import na.k_2

/**
 * Only playback state changes and the first frame callback react. Every other event is ignored.
 */
class PlayerEventListener(
    val host: VideoPlayerHost,
) : w_2.c_2 {

    override fun D(error: ExoPlaybackException) {}

    override fun E(timeline: e0_2) {}

    override fun F(isLoading: Boolean) {}

    override fun G(isLimited: w_2.a_2) {}

    override fun J(primary: Int, pip: Boolean) {}

    override fun K(primary: Float) {}

    /**
     * State updates go only to the current holder and are dropped when there is none.
     */
    override fun L(state: Int) {
        Logger2.forest.verbose("onPlaybackStateChanged: $state")
        val holder = host.currentViewHolder
        if (holder != null) {
            // Codes 2, 3 and 4 map to Buffering, Play and End. Every other code maps to Idle.
            val derivedState = when (state) {
                2 -> PlaybackState.Buffering
                3 -> PlaybackState.Play
                4 -> PlaybackState.End
                else -> PlaybackState.Idle
            }
            holder.setVideoState(derivedState)
        }

        // On 4 the holder first gets End, then stopPlayback resets it to Idle and detaches it.
        // This runs even with no current holder, in which case stopPlayback returns at once.
        if (state == 4) {
            host.stopPlayback()
        }
    }

    override fun M(metadata: i_2) {}

    override fun N(
        name: Int,
        param: w_2.d_2,
        index: w_2.d_2,
    ) {}

    override fun P(behavior: r_2) {}

    override fun Q(animated: Boolean) {}

    override fun R(color: w_2.b_2) {}

    override fun U(before: Int, after: Boolean) {}

    override fun V(enabled: Int) {}

    override fun W(maxItems: k_2) {}

    override fun Y(trackType: Int) {}

    override fun Z(mediaItem: q_2?, reason: Int) {}

    override fun a(tracks: sa.q_2) {}

    override fun b0(hidden: List<*>) {}

    override fun c0(primary: Int, pip: Boolean) {}

    override fun d0(error: ExoPlaybackException) {}

    override fun g() {}

    override fun g0(width: Int, height: Int) {}

    override fun h(state: da.c_2) {}

    override fun h0(mirror: v_2) {}

    override fun l(onError: l9.a_2) {}

    override fun m() {}

    /**
     * Per its log this marks the first rendered frame. The current holder is flagged prepared and
     * then refreshes its views.
     */
    override fun n() {
        val holder = host.currentViewHolder
        if (holder != null) {
            Logger2.forest.verbose("first frame is rendered")
            holder.isVideoPrepared = true
            holder.updateVideoViews()
        }
    }

    override fun o(seconds: Boolean) {}

    override fun p0(manually: Boolean) {}

    override fun s() {}

    override fun y(visibility: Int) {}
}

package id.co.velrotro.app.page.player

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.e0_2
import com.google.android.exoplayer2.i_2
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.v_2
import com.google.android.exoplayer2.w_2
import da.c_2
import na.k_2

/**
 * Reacts to two player events for the activity, and every other callback does nothing. It reads
 * the activity's player, which is null between onPause and the next onResume, hence the safe
 * calls.
 */
class PlayerEventListener(
    private val activity: VideoPlayerActivity
) : w_2.c_2 {
    override fun m() {
        // do nothing
    }

    override fun J(
        playbackState: Int,
        playWhenReady: Boolean
    ) {
        // A timeout of 0 keeps the controller on screen, so the controls stay visible while
        // paused. While playing they hide after 3000 ms.
        activity.binding.playerView.setControllerShowTimeoutMs(
            if (playWhenReady) 3000 else 0
        )
    }

    override fun L(state: Int) {
        // 4 = playback ended
        if (state == 4) {
            with(activity) {
                // show ui
                binding.playerView.f()
                // Pausing before the rewind keeps the video from starting again by itself. The
                // controls stay shown so the user can replay.
                player?.pause()
                // rewind to the start
                player?.d0(5, 0L)
            }
        }
    }

    override fun P(reason: r_2) {
        // do nothing
    }

    override fun G(error: w_2.a_2) {
        // do nothing
    }

    override fun g() {
        // do nothing
    }

    override fun E(playbackParameters: e0_2) {
        // do nothing
    }

    override fun l(metadata: l9.a_2) {
        // do nothing
    }

    override fun o(isLoading: Boolean) {
        // do nothing
    }

    override fun d0(error: ExoPlaybackException) {
        // do nothing
    }

    override fun Q(isPlaying: Boolean) {
        // do nothing
    }

    override fun M(trackSelection: i_2) {
        // do nothing
    }

    override fun U(
        playbackState: Int,
        playWhenReady: Boolean
    ) {
        // do nothing
    }

    override fun g0(
        width: Int,
        height: Int
    ) {
        // do nothing
    }

    override fun h0(cueGroup: v_2) {
        // do nothing
    }

    override fun h(cue: c_2) {
        // do nothing
    }

    override fun a(videoSize: sa.q_2) {
        // do nothing
    }

    override fun y(state: Int) {
        // do nothing
    }

    override fun D(error: ExoPlaybackException) {
        // do nothing
    }

    override fun R(audioAttributes: w_2.b_2) {
        // do nothing
    }

    override fun s() {
        // do nothing
    }

    override fun K(speed: Float) {
        // do nothing
    }

    override fun W(command: k_2) {
        // do nothing
    }

    override fun Y(reason: Int) {
        // do nothing
    }

    override fun N(
        reason: Int,
        oldPosition: w_2.d_2,
        newPosition: w_2.d_2
    ) {
        // do nothing
    }

    override fun p0(isPlaying: Boolean) {
        // do nothing
    }

    override fun F(isLoading: Boolean) {
        // do nothing
    }

    override fun Z(
        mediaItem: MediaItem,
        reason: Int
    ) {
        // do nothing
    }

    override fun b0(cues: List<*>) {
        // do nothing
    }

    override fun V(mode: Int) {
        // do nothing
    }

    override fun n() {
        // do nothing
    }

    override fun c0(
        totalAudioUnderruns: Int,
        isFirstUnderrun: Boolean
    ) {
        // do nothing
    }
}

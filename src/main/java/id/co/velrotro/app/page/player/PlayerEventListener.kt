/*
 * Reacts to ExoPlayer callbacks for VideoPlayerActivity. While playWhenReady is true, the
 * controller hides after 3000 ms; otherwise 0 turns auto-hide off. When playback ends, it shows
 * the controls, pauses and rewinds to 0.
 */
package id.co.velrotro.app.page.player

import com.google.android.exoplayer2.Player

class PlayerEventListener(
    private val activity: VideoPlayerActivity
) : Player.Listener {

    override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        activity.binding.playerView.setControllerShowTimeoutMs(
            if (playWhenReady) 3000 else 0
        )
    }

    override fun onPlaybackStateChanged(state: Int) {
        // 4 = playback ended
        if (state == 4) {
            with(activity) {
                // show ui
                binding.playerView.showController()
                // Pausing first clears playWhenReady, so the seek to the start leaves the video
                // waiting instead of replaying.
                player?.pause()
                // rewind to the start
                player?.seekTo(0L)
            }
        }
    }

    override fun onRenderedFirstFrame() {
        // do nothing
    }

}

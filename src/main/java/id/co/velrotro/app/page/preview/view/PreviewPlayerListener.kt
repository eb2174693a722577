/*
 * Relays ExoPlayer events to the activity's current video page. State changes set the controller's
 * auto-hide timeout, and playback states map to PlaybackState. The first rendered frame marks the
 * video loaded so its thumbnail hides. Each handler does nothing while currentHolder is null.
 */
package id.co.velrotro.app.page.preview.view

import app.feed.ui.PlaybackState
import com.google.android.exoplayer2.Player

class PreviewPlayerListener(val activity: PreviewImageMessagePhotoActivity) : Player.Listener {

    /**
     * While active, the controller hides after 3000 ms; a timeout of 0 keeps it from hiding on its
     * own.
     */
    override fun onPlayerStateChanged(isActive: Boolean, value: Int) {
        activity.currentHolder?.binding?.playerView?.setControllerShowTimeoutMs(
            if (isActive) {
                3000
            } else {
                0
            }
        )
    }

    override fun onPlaybackStateChanged(state: Int) {
        g50.a_2.a.a("onPlaybackStateChanged: $state")
        // ExoPlayer codes 2, 3 and 4 are buffering, ready and ended; 1 (idle) and any other code
        // map to Idle.
        activity.currentHolder?.setVideoState(when (state) {
            2 -> PlaybackState.Buffering
            3 -> PlaybackState.Play
            4 -> PlaybackState.End
            else -> PlaybackState.Idle
        })
        // setVideoState has already turned 4 into End above, which restores the info overlay,
        // before the player is rewound to 0.
        if (state == 4) {
            // Playback ended: stop and reset the player
            activity.currentHolder?.binding?.playerView?.showController()
            activity.player?.pause()
            activity.player?.seekTo(0L)
        }
    }

    override fun onRenderedFirstFrame() {
        activity.currentHolder?.also { holder ->
            g50.a_2.a.a("first frame is rendered")
            holder.isLoaded = true
            holder.updateThumbnailAndProgress()
        }
    }

}

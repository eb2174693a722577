/*
 * Forwards ExoPlayer events to the feed post holder that the host is currently playing. Raw
 * playback states become PlaybackState values shown on that holder, and reaching the end makes the
 * host stop and detach the player. The first rendered frame marks the holder as prepared and
 * refreshes its video views.
 */
package app.video

import app.feed.ui.PlaybackState
import app.log.Logger2
import com.google.android.exoplayer2.Player

class PlayerEventListener(
    val host: VideoPlayerHost,
) : Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {
        Logger2.forest.verbose("onPlaybackStateChanged: $state")
        val holder = host.currentViewHolder
        if (holder != null) {
            // The numbers are ExoPlayer's STATE_BUFFERING, STATE_READY and STATE_ENDED. STATE_IDLE
            // and anything else map to Idle.
            val derivedState = when (state) {
                2 -> PlaybackState.Buffering
                3 -> PlaybackState.Play
                4 -> PlaybackState.End
                else -> PlaybackState.Idle
            }
            holder.setVideoState(derivedState)
        }

        // This runs even without a holder, in which case stopPlayback returns at once. With a
        // holder, End is shown first and stopPlayback then resets it to Idle.
        if (state == 4) {
            host.stopPlayback()
        }
    }

    override fun onRenderedFirstFrame() {
        val holder = host.currentViewHolder
        if (holder != null) {
            Logger2.forest.verbose("first frame is rendered")
            holder.isVideoPrepared = true
            holder.updateVideoViews()
        }
    }
}

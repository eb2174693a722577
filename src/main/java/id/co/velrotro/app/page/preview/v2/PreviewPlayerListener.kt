/*
 * Reflects player events on the activity's current video holder. It marks the video loaded on its
 * first frame, sets how long the controller stays up, maps playback state to the holder's state,
 * and shows the toolbar when playback ends. The activity adds it in onResume and removes it in
 * onPause.
 */
package id.co.velrotro.app.page.preview.v2

import com.google.android.exoplayer2.Player
import app.action.show
import app.feed.ui.PlaybackState

class PreviewPlayerListener(val activity: PreviewMediaMessageActivity) :
    Player.Listener {

    override fun onRenderedFirstFrame() {
        activity.currentHolder?.run {
            g50.a_2.a.a("first frame is rendered")
            videoLoaded = true
            updateVisibility()
        }
    }

    override fun onPlayerStateChanged(b: Boolean, i: Int) {
        activity.currentHolder?.run {
            // While playing, the controller hides after 3000 ms; at 0 it stays up until hidden by
            // hand.
            binding.playerView.setControllerShowTimeoutMs(if (b) 3000 else 0)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        g50.a_2.a.a("onPlaybackStateChanged: $playbackState")

        // 2 = buffering, 3 = ready, 4 = ended
        activity.currentHolder?.run {
            setVideoState(
                when (playbackState) {
                    2 -> PlaybackState.Buffering
                    3 -> PlaybackState.Play
                    4 -> PlaybackState.End
                    else -> PlaybackState.Idle
                }
            )
        }

        // Once playback ends, the toolbar comes back so the user can leave or share.
        if (playbackState == 4) {
            activity.binding.toolbar.show()
        }
    }
}

package id.co.velrotro.app.autoplay

import com.google.android.exoplayer2.ui.StyledPlayerView

/** A list item that can play a video when the auto play manager gives it the focus. */
interface AutoPlayable {
    fun getPlayerView(): StyledPlayerView

    fun onAutoPlayStateChanged(state: VideoFocusState)
}

package id.co.velrotro.app.autoplay

import android.view.View

/** A list item that can play a video when the auto play manager gives it the focus. */
interface AutoPlayable {
    fun getPlayerView(): View

    fun onAutoPlayStateChanged(state: VideoFocusState)
}

package id.co.velrotro.app.autoplay

/** What the auto play manager tells a video item: play (the item at [Playing.position]) or rest. */
sealed class VideoFocusState {
    data class Playing(val position: Int) : VideoFocusState()
    object Idle : VideoFocusState()
}

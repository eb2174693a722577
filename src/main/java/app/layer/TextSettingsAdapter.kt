package app.layer

import app.lannovo.events.EditorEventDispatcher
import app.lannovo.events.EditorEventDispatcherSecondary
import app.playback.PlaybackCallbacks
import app.playback.PlaybackCallbacks.PlaybackCallback

/**
 * Event table of [TextSettings]: the text takes the stage transformation on the main thread; the
 * init call (EditorEventDispatcherSecondary 6) applies it when the transformation is set.
 */
class TextSettingsAdapter : PlaybackCallbacks {
    override val synchronyCalls = HashMap<String, PlaybackCallback>()
    override val mainThreadCalls = hashMapOf<String, PlaybackCallback>(
        "EditorShowState.TRANSFORMATION" to EditorEventDispatcher(5),
    )
    override val workerThreadCalls = HashMap<String, PlaybackCallback>()
    override val initCall: PlaybackCallback = EditorEventDispatcherSecondary(6)
}

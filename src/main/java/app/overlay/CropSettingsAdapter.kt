package app.overlay

import app.lannovo.events.EditorEventDispatcherSecondary
import app.playback.PlaybackCallbacks
import app.playback.PlaybackCallbacks.PlaybackCallback
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher

/**
 * Event table of a [BrushRenderer]: a changed stage transformation is applied to the brush layer
 * on the main thread, and a canceled layer touch takes back the stroke in progress. The init call
 * (StateEventDispatcher 2) does both for the states that hold when the layer registers.
 */
class CropSettingsAdapter : PlaybackCallbacks {
    override val synchronyCalls = hashMapOf<String, PlaybackCallback>(
        "EditorShowState.CANCELED_LAYER_EVENT" to StateEventDispatcher(2),
    )
    override val mainThreadCalls = hashMapOf<String, PlaybackCallback>(
        "EditorShowState.TRANSFORMATION" to EditorEventDispatcherSecondary(3),
    )
    override val workerThreadCalls = HashMap<String, PlaybackCallback>()
    override val initCall: PlaybackCallback = StateEventDispatcher(2)
}

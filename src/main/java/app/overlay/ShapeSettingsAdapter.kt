package app.overlay

import app.lannovo.events.EditorEventDispatcher
import app.lannovo.events.StateEventHandler
import app.playback.PlaybackCallbacks
import app.playback.PlaybackCallbacks.PlaybackCallback
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher

/**
 * Event table of [ShapeSettings]: the shape follows the stage transformation (main thread), the
 * image's horizontal flip, and the crop's aspect and rotation. The init call
 * (StateEventDispatcher 4) applies transformation, aspect and rotation when the shape registers.
 */
class ShapeSettingsAdapter : PlaybackCallbacks {
    override val synchronyCalls = hashMapOf<String, PlaybackCallback>(
        "TransformSettings.HORIZONTAL_FLIP" to EditorEventDispatcher(3),
        "TransformSettings.ASPECT" to StateEventDispatcher(4),
        "TransformSettings.ROTATION" to StateEventDispatcher(4),
    )
    override val mainThreadCalls = hashMapOf<String, PlaybackCallback>(
        "EditorShowState.TRANSFORMATION" to StateEventHandler(3),
    )
    override val workerThreadCalls = HashMap<String, PlaybackCallback>()
    override val initCall: PlaybackCallback = StateEventDispatcher(4)
}

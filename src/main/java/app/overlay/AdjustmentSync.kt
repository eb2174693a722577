package app.overlay

import app.lannovo.events.EditorEventDispatcher
import app.lannovo.events.StateEventHandler
import app.playback.PlaybackCallbacks
import app.playback.PlaybackCallbacks.PlaybackCallback

/**
 * Event table of a [TextStickerRenderer]: the renderer takes the stage transformation on the main
 * thread. The init call (EditorEventDispatcher 4) settles its visibility and renders it.
 */
class AdjustmentSync : PlaybackCallbacks {
    override val synchronyCalls = HashMap<String, PlaybackCallback>()
    override val mainThreadCalls = hashMapOf<String, PlaybackCallback>(
        "EditorShowState.TRANSFORMATION" to StateEventHandler(2),
    )
    override val workerThreadCalls = HashMap<String, PlaybackCallback>()
    override val initCall: PlaybackCallback = EditorEventDispatcher(4)
}

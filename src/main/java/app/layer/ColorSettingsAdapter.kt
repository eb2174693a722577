package app.layer

import app.lannovo.events.StateEventHandler
import app.playback.PlaybackCallbacks
import app.playback.PlaybackCallbacks.PlaybackCallback

/**
 * Event table of a [app.overlay.BaseGlLayer]: a changed stage transformation is handed to the layer
 * on the main thread (StateEventHandler 4, also the init call).
 */
class ColorSettingsAdapter : PlaybackCallbacks {
    override val synchronyCalls = hashMapOf<String, PlaybackCallback>(
        "EditorShowState.TRANSFORMATION" to StateEventHandler(4),
    )
    override val mainThreadCalls = HashMap<String, PlaybackCallback>()
    override val workerThreadCalls = HashMap<String, PlaybackCallback>()
    override val initCall: PlaybackCallback = StateEventHandler(4)
}

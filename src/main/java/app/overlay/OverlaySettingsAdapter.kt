package app.overlay

import app.lannovo.events.EditorEventDispatcherSecondary
import app.playback.PlaybackCallbacks
import app.playback.PlaybackCallbacks.PlaybackCallback
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher
import ly.img.android.lannovo.backend.decoder.sound.b_2

/**
 * Event table of a [TextLayer]: the layer follows the stage transformation (main thread) and the
 * image's horizontal flip. The init call (b_2 2) applies both when the layer registers.
 */
class OverlaySettingsAdapter : PlaybackCallbacks {
    override val synchronyCalls = hashMapOf<String, PlaybackCallback>(
        "TransformSettings.HORIZONTAL_FLIP" to EditorEventDispatcherSecondary(4),
    )
    override val mainThreadCalls = hashMapOf<String, PlaybackCallback>(
        "EditorShowState.TRANSFORMATION" to StateEventDispatcher(3),
    )
    override val workerThreadCalls = HashMap<String, PlaybackCallback>()
    override val initCall: PlaybackCallback = b_2(2)
}

package app.uistate

import app.lannovo.events.EditorEventDispatcher
import app.lannovo.events.EditorEventDispatcherSecondary
import app.playback.PlaybackCallbacks
import app.playback.PlaybackCallbacks.PlaybackCallback
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher

/**
 * Event table of the UiStateMenu (the tool stack): a newly selected layer opens its tool (or the
 * menu goes back when none is selected), and a new source takes the menu back. The init call
 * (StateEventDispatcher 25) does both on the main thread for the states that hold.
 */
class UiStateMenuAdapter : PlaybackCallbacks {
    override val synchronyCalls = HashMap<String, PlaybackCallback>()
    override val mainThreadCalls = hashMapOf<String, PlaybackCallback>(
        "LayerListSettings.SELECTED_LAYER" to EditorEventDispatcher(25),
        "LoadSettings.SOURCE" to EditorEventDispatcherSecondary(26),
    )
    override val workerThreadCalls = HashMap<String, PlaybackCallback>()
    override val initCall: PlaybackCallback = StateEventDispatcher(25)
}

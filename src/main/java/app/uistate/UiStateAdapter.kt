package app.uistate

import app.lannovo.events.StateEventHandler
import app.playback.PlaybackCallbacks
import app.playback.PlaybackCallbacks.PlaybackCallback
import ly.img.android.lannovo.backend.decoder.sound.b_2

/**
 * Event table of the UiState: it keeps the id of the open tool when the tool stack changes
 * (b_2 23; the init call is StateEventHandler 25).
 */
class UiStateAdapter : PlaybackCallbacks {
    override val synchronyCalls = hashMapOf<String, PlaybackCallback>(
        "UiStateMenu.TOOL_STACK_CHANGED" to b_2(23),
    )
    override val mainThreadCalls = HashMap<String, PlaybackCallback>()
    override val workerThreadCalls = HashMap<String, PlaybackCallback>()
    override val initCall: PlaybackCallback = StateEventHandler(25)
}

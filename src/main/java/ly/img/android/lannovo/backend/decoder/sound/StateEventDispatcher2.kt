package ly.img.android.lannovo.backend.decoder.sound

import app.playback.PlaybackCallbacks
import app.playback.StateManager

/**
 * [b_2] under the name the panels' and operations' event tables use (in the panels' package `b_2`
 * names another class): the same state event handlers, picked by the same [kind] (10 clarity, 11
 * filter, 12 layer combination, 13 load, 14 and 15 video composition, 16 watermark, 24 adjustment
 * panel history, 25 brush panel history, 26 the brush panel's events, ...).
 */
class StateEventDispatcher2(@JvmField val kind: Int) : PlaybackCallbacks.PlaybackCallback {

    private val handler = b_2(kind)

    override fun invoke(stateManager: StateManager, optData: Any?, shouldNotify: Boolean) =
        handler.invoke(stateManager, optData, shouldNotify)
}

package app.filter

import app.lannovo.events.StateEventHandler
import app.playback.PlaybackCallbacks
import app.playback.PlaybackCallbacks.PlaybackCallback

/**
 * Event table of a GL filter operation (GlFilterOperation): it takes no state event; its init call
 * (StateEventHandler 10) only checks the operation's type.
 */
class FilterOperationSync : PlaybackCallbacks {
    override val synchronyCalls = HashMap<String, PlaybackCallback>()
    override val mainThreadCalls = HashMap<String, PlaybackCallback>()
    override val workerThreadCalls = HashMap<String, PlaybackCallback>()
    override val initCall: PlaybackCallback = StateEventHandler(10)
}

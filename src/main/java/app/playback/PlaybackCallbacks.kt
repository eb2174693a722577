/*
 * Declares three name-keyed maps of callbacks plus one init callback, each invoked with the
 * StateManager, optional data and a notify flag.
 */
package app.playback

interface PlaybackCallbacks {
    val workerThreadCalls: Map<String, PlaybackCallback>
    val mainThreadCalls: Map<String, PlaybackCallback>
    val synchronyCalls: Map<String, PlaybackCallback>
    val initCall: PlaybackCallback

    interface PlaybackCallback {
        operator fun invoke(stateManager: StateManager, optData: Any?, shouldNotify: Boolean)
    }
}

package ly.img.android.lannovo.backend.decoder.sound

import app.playback.PlaybackCallbacks
import app.playback.PlaybackCallbacks.PlaybackCallback
import app.playback.StateManager

/**
 * The state events an [AudioCompositionPCMData] follows: a change of the composition's parts drops
 * the parts' caches (also when it registers), the editor's shutdown releases it.
 */
class `$AudioCompositionPCMData_EventAccessor` : PlaybackCallbacks {

    private class Call(private val handler: (StateManager?, Any?, Boolean) -> Unit) : PlaybackCallback {
        override fun invoke(stateManager: StateManager, optData: Any?, shouldNotify: Boolean) =
            handler(stateManager, optData, shouldNotify)
    }

    override val synchronyCalls: Map<String, PlaybackCallback> = hashMapOf(
        "EditorShowState.SHUTDOWN" to Call(::handleEvent)
    )
    override val mainThreadCalls: Map<String, PlaybackCallback> = hashMapOf()
    override val workerThreadCalls: Map<String, PlaybackCallback> = hashMapOf(
        "VideoCompositionSettings.VIDEO_LIST_CHANGED" to Call(::a)
    )
    override val initCall: PlaybackCallback = Call(::a)

    companion object {
        /** The parts changed: their caches are dropped and made anew on the next read. */
        @JvmStatic
        fun a(state: StateManager?, data: Any?, flag: Boolean) = (data as AudioCompositionPCMData).clearUnusedPcmCache()

        /** The editor shuts down: buffers and caches are freed. */
        @JvmStatic
        fun handleEvent(state: StateManager?, data: Any?, flag: Boolean) = (data as AudioCompositionPCMData).release()
    }
}

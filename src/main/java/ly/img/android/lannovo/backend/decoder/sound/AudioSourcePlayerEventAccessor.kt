package ly.img.android.lannovo.backend.decoder.sound

import app.playback.PlaybackCallbacks
import app.playback.PlaybackCallbacks.PlaybackCallback
import app.playback.StateManager

/**
 * The state events an [AudioSourcePlayer] follows: the editor's pause, resume and shutdown, and
 * the trim's mute state (also applied when the player registers).
 */
class `$AudioSourcePlayer_EventAccessor` : PlaybackCallbacks {

    private class Call(private val handler: (StateManager?, Any?, Boolean) -> Unit) : PlaybackCallback {
        override fun invoke(stateManager: StateManager, optData: Any?, shouldNotify: Boolean) =
            handler(stateManager, optData, shouldNotify)
    }

    override val synchronyCalls: Map<String, PlaybackCallback> = hashMapOf(
        "EditorShowState.PAUSE" to Call(::b),
        "EditorShowState.RESUME" to Call(::c),
        "EditorShowState.SHUTDOWN" to Call(::d),
        "TrimSettings.MUTE_STATE" to Call(::e)
    )
    override val mainThreadCalls: Map<String, PlaybackCallback> = hashMapOf()
    override val workerThreadCalls: Map<String, PlaybackCallback> = hashMapOf()
    override val initCall: PlaybackCallback = Call(::handleEvent)

    companion object {
        /** The editor pauses: the sound pauses. */
        @JvmStatic
        fun b(state: StateManager?, player: Any?, flag: Boolean) = (player as AudioSourcePlayer).onAppPause()

        /** The editor resumes: the sound goes on. */
        @JvmStatic
        fun c(state: StateManager?, player: Any?, flag: Boolean) = (player as AudioSourcePlayer).onAppResume()

        /** The editor shuts down: the player stops. */
        @JvmStatic
        fun d(state: StateManager?, player: Any?, flag: Boolean) = (player as AudioSourcePlayer).onAppStop()

        /** The mute state changed. */
        @JvmStatic
        fun e(state: StateManager?, player: Any?, flag: Boolean) = (player as AudioSourcePlayer).onMuteChange()

        /** The player registers: it takes the current mute state. */
        @JvmStatic
        fun handleEvent(state: StateManager?, player: Any?, flag: Boolean) = (player as AudioSourcePlayer).onMuteChange()
    }
}

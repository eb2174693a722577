/*
 * Mirrors VideoView playback into a BehaviorSubject that starts at Stopped. The overridden calls
 * push their own state, and the player's prepared, completion and error callbacks push theirs. New
 * subscribers get the latest state at once.
 */
package id.co.velrotro.app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * A VideoView that publishes its playback state: loading once a path is set, prepared when the
 * player is ready, then playing, paused, completed or stopped.
 */
class StateVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {

    val stateSubject: BehaviorSubject<PlaybackState> = BehaviorSubject.createDefault(PlaybackState.Stopped)

    /**
     * value is null only after the subject has terminated, and Stopped is reported then.
     */
    val currentState: PlaybackState get() = stateSubject.value ?: PlaybackState.Stopped

    init {
        setOnPreparedListener { stateSubject.onNext(PlaybackState.Prepared) }
        setOnCompletionListener { stateSubject.onNext(PlaybackState.Completed) }
        // Returning true marks the error handled, so VideoView neither shows its own error dialog
        // nor calls the completion listener.
        setOnErrorListener { _, _, _ -> stateSubject.onNext(PlaybackState.Stopped); true }
    }

    override fun setVideoPath(path: String?) {
        // Loading is pushed before super, so it always comes before the Prepared that follows the
        // new path.
        stateSubject.onNext(PlaybackState.Loading)
        super.setVideoPath(path)
    }

    override fun start() {
        super.start()
        stateSubject.onNext(PlaybackState.Playing)
    }

    override fun pause() {
        super.pause()
        stateSubject.onNext(PlaybackState.Paused)
    }

    override fun stopPlayback() {
        super.stopPlayback()
        stateSubject.onNext(PlaybackState.Stopped)
    }
}

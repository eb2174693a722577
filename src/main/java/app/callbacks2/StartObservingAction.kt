package app.callbacks2

import app.event.DataEvent
import kotlin.jvm.internal.Ref
import recorder.RecordingRunnable

/**
 * The recording timer ended normally (the record button was released): the recorder stops and the
 * session reports the recording, then the watch of its results in [ref] ends.
 */
class StartObservingAction(
    private val owner: ChatViewModel2,
    private val ref: Ref.ObjectRef<DataEvent>,
) : () -> Unit {
    override fun invoke() {
        RecordingRunnable(owner.recordingSession, true).run()
        ref.element?.dispose()
        owner.recordingSubject = null
    }
}

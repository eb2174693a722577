package app.callbacks2

import app.event.DataEvent
import id.co.velrotro.domain.model.exception.IgnoreException
import kotlin.jvm.internal.Ref
import recorder.RecordingRunnable

/**
 * The recording timer ended with an error. A cancel (IgnoreException) was handled by the view
 * model already; any other error stops the recorder as a failed recording and is reported. The
 * watch of the session's results in [ref] ends either way.
 */
class ReportErrorAction(
    private val owner: ChatViewModel2,
    private val ref: Ref.ObjectRef<DataEvent>,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error !is IgnoreException) {
            RecordingRunnable(owner.recordingSession, false).run()
            owner.handleError(error)
        }
        ref.element?.dispose()
    }
}

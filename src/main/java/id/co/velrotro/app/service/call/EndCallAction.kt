/*
 * Callable that reports an auto-cancelled call for the service's current call info, then emits a
 * Rejected event.
 */
package id.co.velrotro.app.service.call

import app.chat.message.CallEndStatus as CancelPolicy

class EndCallAction(
    private val service: LiveKitService
) : () -> Unit {

    override fun invoke() = service.run {
        // callInfo must be set; the !! throws before any event is sent.
        callInteractor.startVoIPCall(CancelPolicy.AUTO_CANCEL, callInfo!!, null)
        eventSubject.onNext(LiveKitEvent(CallEvent.Rejected))
    }


}

/*
 * Dials a call for the service's current callInfo. It requests a room, connects to it, and turns
 * on the camera for video calls. If anything fails, the exception is mapped to a CallFailure; the
 * matching end status is sent and the failure is emitted as Failed.
 */
package id.co.velrotro.app.service.call

import android.os.Handler
import android.os.Looper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import id.co.velrotro.domain.model.exception.CalleeIsBusyException
import id.co.velrotro.domain.model.exception.IgnoreException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await
import app.chat.message.CallEndStatus as CallStatus
import timber.log.Timber

/**
 * Success ends in WaitingCalleeJoin. Cancellation propagates; any other exception ends in Failed after the status is sent.
 */
internal suspend fun LiveKitService.launchStartCall() {
    // callInfo must already be set; a null here throws before the try block, so no Failed state is
    // emitted.
    val callInfo = this.callInfo!!
    try {
        val useCase = callUseCase
        val liveKitData = useCase.callRepository.requestRoom(callInfo.callId, callInfo.channelId, callInfo.isVideo).await()
        connectRoom(liveKitData)

        // The camera is enabled only after connectRoom, which fills callRoomTrack; the !! relies
        // on that.
        if (callInfo.isVideo) callRoomTrack.value!!.localParticipant.setCameraEnabled(true)

        callEvents.onNext(WaitingCalleeJoin())
    } catch (error: Exception) {
        // catch (Exception) also catches coroutine cancellation, so it is rethrown here; otherwise
        // a cancelled dial would be reported as a failed call.
        if (error is CancellationException) throw error
        log("launch start call failed: $error")
        if (error !is IgnoreException) {
            Timber.e(error)
            FirebaseCrashlytics.getInstance().recordException(error)
        }

        val failure = error.toCallFailure()
        // The toast must run on the main thread, so it is posted there when this coroutine runs on
        // another thread.
        if (failure == CallFailure.Busy) {
            // Show the toast on the main thread
            if (Looper.getMainLooper() == Looper.myLooper()) {
                LiveKitServiceCallBusyToast(this)
            } else {
                Handler(Looper.getMainLooper()).post { LiveKitServiceCallBusyToast(this) }
            }
        }

        // Example: CalleeIsBusyException sends BUSY, an IOException maps to Other and sends
        // CANCEL, and UnsupportedOperationException sends no status at all.
        if (failure != CallFailure.Unsupported) callUseCase.startVoIPCall(
            if (failure == CallFailure.Busy) CallStatus.BUSY else CallStatus.CANCEL,
            callInfo, null
        )
        log("failed by $failure, ${callInfo.callId}")
        callEvents.onNext(Failed(failure))
    }
}

/**
 * Any exception type not listed falls into Other.
 */
private fun Exception.toCallFailure(): CallFailure = when (this) {
    is UnsupportedOperationException -> CallFailure.Unsupported
    is CalleeIsBusyException -> CallFailure.Busy
    else -> CallFailure.Other
}

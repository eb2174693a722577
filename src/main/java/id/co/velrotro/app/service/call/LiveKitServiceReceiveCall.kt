package id.co.velrotro.app.service.call

import action.CallAction
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import id.co.velrotro.app.R
import app.model.CallInfo
import id.co.velrotro.domain.model.exception.IgnoreException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livekit.LiveKitData
import timber.log.Timber

/**
 * A connect failure is logged and reported unless it is an IgnoreException. It also shows a toast
 * and ends the call. Only cancellation is rethrown.
 */
internal suspend fun LiveKitService.connectIncomingCall(
    liveKitData: LiveKitData,
    callInfo: CallInfo
) {
    try {
        connectRoom(liveKitData)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        log("connect failed with ${callInfo.callId}")
        if (e !is IgnoreException) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // A Toast must be created on the main thread.
        withContext(Dispatchers.Main) {
            Toast.makeText(this@connectIncomingCall, R.string.Toast_ErrorUnknown, Toast.LENGTH_SHORT)
                .apply { show() }
        }
        onAction(CallAction.EndCall)
    }
}

package app.mapper

import app.callbacks.FailureListener
import app.callbacks.SuccessCallback
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Bridges the callbacks into a Single: success emits the message, and failure emits the exception
 * as an error.
 */
class EmitterCallback(private val emitter: SingleEmitter<String>) : SuccessCallback, FailureListener {
    override fun onSuccess(message: String) {
        emitter.onSuccess(message)
    }

    override fun onFailure(exception: Exception) {
        emitter.onError(exception)
    }
}

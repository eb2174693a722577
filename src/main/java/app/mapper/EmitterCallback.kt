package app.mapper

import app.callbacks.FailureListener
import app.callbacks.SuccessCallback
import io.reactivex.rxjava3.core.SingleEmitter
import linkcore.LinkCreateListener

/**
 * Bridges the callbacks into a Single: success emits the message, and failure emits the exception
 * as an error.
 */
class EmitterCallback(private val emitter: SingleEmitter<String>) : SuccessCallback, FailureListener, LinkCreateListener {
    override fun onSuccess(message: String) {
        emitter.onSuccess(message)
    }

    override fun onFailure(exception: Exception) {
        emitter.onError(exception)
    }

    /** A created link is emitted; no link ends the Single with an error. */
    override fun onLinkCreated(url: String?) {
        if (url != null) onSuccess(url) else onFailure(Exception("The link could not be created"))
    }
}

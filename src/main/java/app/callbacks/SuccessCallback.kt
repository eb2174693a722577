package app.callbacks

/** Told the text that a finished request produced. */
interface SuccessCallback {
    fun onSuccess(message: String)
}

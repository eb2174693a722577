package app.callbacks

/** Told the exception that ended a request. */
interface FailureListener {
    fun onFailure(exception: Exception)
}

package app.callbacks2

/** Logs a document that could not be copied or sent; the room's list shows its failed state. */
object SaveDocumentErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = g50.a_2.a.e(error)
}

package announcedetail

/** A failure to mark an announcement read is dropped: the screen shows the announcement anyway. */
object NoOpHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}

package app.call

/** The call session that the call screens share: its id while one is open. */
object CallSessionCleaner {
    @Volatile
    var sessionId: String? = null

    /** Forgets the session, so the next call screen starts without one. */
    fun clear() {
        sessionId = null
    }
}

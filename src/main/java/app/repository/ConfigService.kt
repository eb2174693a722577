package app.repository

import app.event.LogoutEvent as LoggedOut
import io.reactivex.internal.operators.completable.CompletableCreate

/** Builds the chat session's start-up work for a signed-out state. */
interface ConfigService {
    fun getAdConfig(loggedOut: LoggedOut): CompletableCreate
}

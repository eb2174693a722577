package app.repository

import app.event.LogoutEvent as LoggedOut

/** Builds the chat session's start-up work for a signed-out state. */
interface ConfigService {
    fun getAdConfig(loggedOut: LoggedOut): mv.b_2
}

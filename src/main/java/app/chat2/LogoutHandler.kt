/*
 * Turns a logout event into the Completable that the config service's getAdConfig returns for that
 * event.
 */
package app.chat2

import app.repository.ConfigService

import app.event.LogoutEvent
import io.reactivex.Completable as ContactSingle

class LogoutHandler(
    private val logoutRepository: ConfigService
) {
    fun logout(loggedOut: LogoutEvent): ContactSingle {
        return logoutRepository.getAdConfig(loggedOut)
    }
}

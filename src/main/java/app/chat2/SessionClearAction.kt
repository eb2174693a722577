/*
 * Clears the stored user session on every session event, whatever its content.
 */
package app.chat2

import vt.SessionEvent

internal class SessionClearAction(
    val service: ChatInteractor
) : Function1<SessionEvent, Unit> {
    override fun invoke(it: SessionEvent) {
        service.userRepository.clearSession()
    }

}

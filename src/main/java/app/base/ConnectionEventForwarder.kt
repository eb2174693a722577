/*
 * Turns chat settings into a connection state and pushes it onto the shared stateSubject.
 */
package app.base

import app.model.ChatSettings
import app.model.ConnectionState
import id.co.velrotro.app.base.AppLifecycleCallback

class ConnectionEventForwarder(private val lifecycleCallback: AppLifecycleCallback) :
    (ChatSettings) -> Unit {
    override fun invoke(settings: ChatSettings) {
        lifecycleCallback.stateSubject.onNext(
            when (settings.revision) {
                0 -> ConnectionState.Disconnected
                1 -> ConnectionState.Connecting
                else -> ConnectionState.Connected
            }
        )
    }
}

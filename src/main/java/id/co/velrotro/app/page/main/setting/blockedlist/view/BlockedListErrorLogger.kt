/*
 * Forwards each received Throwable to Logger2.error, with null as the second argument.
 */
package id.co.velrotro.app.page.main.setting.blockedlist.view

import app.log.Logger2

object BlockedListErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Logger2.error(e, null)
    }
}

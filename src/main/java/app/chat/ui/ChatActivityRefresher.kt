package app.chat.ui

import id.co.velrotro.app.page.chat.view.ChatActivity
import kotlin.jvm.internal.Lambda

/**
 * Shows the no-connection alert whenever the observed flag changes.
 */
internal class ChatActivityRefresher(
    private val activity: ChatActivity,
) : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        // The flag is ignored; every emission, true or false, shows the alert.
        activity.showNoConnectionAlert()
    }
}

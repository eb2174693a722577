/*
 * Shows the activity's no-connection alert when it receives true. A false value does nothing.
 */
package id.co.velrotro.app.page.chat.view

// ── Visibility observables ────────────────────────────────────────────

internal class ChatLoadingVisibilityObserver(private val activity: ChatActivity) : (Boolean) -> Unit {
    override fun invoke(showLoading: Boolean) {
        if (showLoading) activity.showNoConnectionAlert()
    }
}

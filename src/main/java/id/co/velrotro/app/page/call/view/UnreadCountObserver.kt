package id.co.velrotro.app.page.call.view

import androidx.lifecycle.k

internal class UnreadCountObserver(private val activity: CallActivity) : (Int?) -> Unit {
    /**
     * A null count is passed on unchanged to the view model's unread count.
     */
    override fun invoke(count: Int?) {
        activity.mainViewModel.unreadCount.k(count)
    }
}

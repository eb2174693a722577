/*
 * Reacts to an observed count: at 10 or more it zeroes the unread badge and fully shows linkText,
 * and in every case it then clears the activity's initialized flag.
 */
package app.chat.ui

import android.view.View
import id.co.velrotro.app.page.chat.view.ChatActivity

class ScrollToBottomObserver(private val activity: ChatActivity) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        // Null and any value below 10 skip this block, e.g. 9 leaves the badge as it is.
        if (value != null && value >= 10) {
            activity.mainViewModel.unreadBadgeCount.value = 0
            activity.binding.run {
                linkText.visibility = View.VISIBLE
                linkText.alpha = 1f
            }
        }
        activity.initialized = false
    }
}

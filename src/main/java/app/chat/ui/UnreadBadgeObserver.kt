/*
 * Writes the unread count into mediaText and shows it only when the count is positive and the chat
 * is not at the top.
 */
package app.chat.ui

import android.view.View
import id.co.velrotro.app.page.chat.view.ChatActivity

class UnreadBadgeObserver(private val activity: ChatActivity) : (Int) -> Unit {

    override fun invoke(value: Int) {
        activity.binding.run {
            mediaText.visibility = if (value > 0 && ChatActivity.isNotAtTop(activity)) View.VISIBLE else View.INVISIBLE
            // The label is capped, e.g. 1500 reads "999+", and the text is set even while the view
            // is invisible.
            mediaText.text = (if (value > 999) "999+" else value.toString())
        }
    }
}

/*
 * On a click, empties the chat screen's plain input field in place instead of replacing its text
 * object.
 */
package app.chat.ui

import android.view.View
import id.co.velrotro.app.page.chat.view.ChatActivity

class ClearSearchClickListener(private val activity: ChatActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.binding.apply {
            plainInput.text.clear()
        }
    }
}

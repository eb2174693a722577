package actions

import chatlist.ChatListFragment
import id.co.velrotro.app.page.chat.view.RequestMessagesActivity
import android.content.Intent

/**
 * A click of the chat list's requests label ([kind] is the case number of the shrunk lambda it
 * stands for): the message requests open, while the fragment is attached.
 */
class ActionDispatcher(val kind: Int, val target: Any) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        val fragment = target as ChatListFragment
        val activity = fragment.activity ?: return
        activity.startActivity(Intent(activity, RequestMessagesActivity::class.java))
    }
}

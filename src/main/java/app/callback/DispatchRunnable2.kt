/*
 * For kind 22 only, treats target as a PagedList and payload as a ChatActivity, logs the list size
 * and first message id, then posts a task built from the activity onto the chat recycler view;
 * other kinds do nothing.
 */
package app.callback

import id.co.velrotro.app.page.chat.view.ChatActivity
import app.model.Message2
import androidx.paging.PagedList

class DispatchRunnable2(
    val target: Any?,
    val kind: Int,
    val payload: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            22 -> {
                val it = target as PagedList<*>
                val activity = payload as ChatActivity
                val log = g50.a_2.a
                log.l("paging")
                val builder = StringBuilder("currentList size ").append(it.size)
                    .append(", first item id: ")
                // firstOrNull gives null for an empty list, so the log then shows null as the id.
                val firstItem = it.firstOrNull() as Message2?
                log.a(builder.append(firstItem?.id).toString())
                activity.binding.recyclerChat.post(androidx.activity.b_2(24, activity))
            }

        }
    }

}

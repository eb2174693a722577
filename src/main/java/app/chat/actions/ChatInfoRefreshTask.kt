/*
 * Action that hides the owner view model's loading indicator when run; both kind branches make the
 * same call.
 */
package app.chat.actions

import io.reactivex.functions.Action

class ChatInfoRefreshTask(
    private val owner: ChatInfoViewModel,
    private val kind: Int
) : Action {
    override fun run() {
        when (kind) {
            0 -> owner.hideLoading()
            else -> owner.hideLoading()
        }
    }
}

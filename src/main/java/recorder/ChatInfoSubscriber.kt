package recorder

import app.chat2.CallInteractor
import app.model.CallInfo
import io.reactivex.functions.Action

/**
 * Work that follows a finished request, picked by [kind]. Kind 5: the call report is sent, so
 * the call's chat (the channel of [value], a CallInfo) is synced through [owner], a
 * CallInteractor, to fetch the call message the server adds.
 */
class ChatInfoSubscriber(private val owner: Any, private val kind: Int, private val value: Any?) : Action {
    override fun run() {
        when (kind) {
            5 -> (owner as CallInteractor).retryRepository.trackError((value as CallInfo).channelId)
        }
    }
}

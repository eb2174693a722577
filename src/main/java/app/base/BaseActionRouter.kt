package app.base

import app.chat2.ChatSyncDependencies
import io.reactivex.functions.Action

/** Actions the base screens run when a stream ends, by [kind]. */
class BaseActionRouter(private val kind: Int, private val target: Any) : Action {
    override fun run() {
        when (kind) {
            // A message restore has ended: the pending message work starts again.
            18 -> (target as ChatSyncDependencies).retryRepository.retry()
        }
    }
}

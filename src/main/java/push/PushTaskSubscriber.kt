package push

import app.log.Logger
import io.reactivex.functions.Action

/** Ends the sync of a tapped push task; only the log records that it went through. */
class PushTaskSubscriber(private val taskId: Int) : Action {
    override fun run() {
        Logger.v("push task $taskId synced")
    }
}

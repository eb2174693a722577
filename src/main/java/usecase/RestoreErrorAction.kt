package usecase

import app.chat2.ChatSyncDependencies
import app.log.Logger2
import io.reactivex.functions.Consumer

/** Logs why a restore failed, unless the user had cancelled it. */
class RestoreErrorAction(private val useCase: ChatSyncDependencies) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        if (!useCase.isRestoreCanceled) Logger2.error(error, "message restore failed")
    }
}

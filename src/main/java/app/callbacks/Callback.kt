package app.callbacks

import app.chat2.FileMessageUseCase
import app.model.Message2
import io.reactivex.functions.Action

/**
 * Runs when a file message's download ends, done or failed. Kind 2: the message's file state is
 * synced with the disk again, so a failed download does not stay marked as downloading.
 */
class Callback(private val useCase: FileMessageUseCase, private val kind: Int, private val message: Message2) : Action {
    override fun run() {
        when (kind) {
            2 -> useCase.syncFileState(message).subscribe({ }, { g50.a_2.a.e(it) })
            else -> throw IllegalArgumentException("Callback kind $kind")
        }
    }
}

package repository

import app.chat2.MessageUseCase
import app.log.Logger2

/** Forward step on an error: logs which target chats the messages did not reach. */
class ForwardFailureHandler(
    private val repository: MessageUseCase,
    private val targetChannelIds: ArrayList<Int>,
    private val sentChannelIds: ArrayList<Int>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger2.info("Forward failed for channels ${targetChannelIds.filterNot { it in sentChannelIds }}: $error")
    }
}

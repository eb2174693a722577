package app.callback

import app.mapper.SqlResult
import id.co.velrotro.app.data.remote.response.ApiMessages
import java.util.concurrent.Callable

/** The result of a stored batch of messages: its highest id and the channel's last message id. */
class DispatchListener(private val messages: ApiMessages) : Callable<SqlResult> {
    override fun call(): SqlResult = SqlResult(messages.messages.maxOfOrNull { it.id }, messages.lastMessageId)
}

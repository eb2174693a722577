package app.callbacks2

import io.reactivex.rxjava3.functions.Consumer

/** A further page of the room's keyword search arrived: its rows (a list) go to the room's search results. */
class ProcessPendingMessageAction(private val owner: ChatViewModel2) : Consumer<Any> {
    override fun accept(rows: Any) = ListUpdateHandler2(owner).invoke((rows as List<*>).filterNotNull())
}

package repository

import app.model.Message2

/** Forward step: a new send starts with no chat reached yet. */
class ForwardSentCollector(private val sentChannelIds: ArrayList<Int>) : (List<Message2>) -> Unit {
    override fun invoke(messages: List<Message2>) {
        sentChannelIds.clear()
    }
}

package app.callbacks2

/** A picked document went out under the local id [clientMessageId]: the room scrolls to the newest message. */
class DocumentSentHandler(private val owner: ChatViewModel2) : (String) -> Unit {
    override fun invoke(clientMessageId: String) {
        g50.a_2.a.a("document sent as $clientMessageId")
        owner.isFirstLoad = false
        owner.documentSent.postValue(clientMessageId)
    }
}

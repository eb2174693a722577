package app.chat.actions

class ChatSyncErrorCallback(private val owner: ChatInfoViewModel) : (Throwable) -> Unit {
    /**
     * Every error goes to handleError, with no filtering here.
     */
    override fun invoke(e: Throwable) {
        owner.handleError(e)
    }
}

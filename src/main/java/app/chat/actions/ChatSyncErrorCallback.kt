package app.chat.actions

class ChatSyncErrorCallback(private val owner: ChatInfoViewModel) : (Throwable) -> Unit {
    /**
     * Every error goes to handleThrowable, with no filtering here.
     */
    override fun invoke(e: Throwable) {
        owner.handleThrowable(e)
    }
}

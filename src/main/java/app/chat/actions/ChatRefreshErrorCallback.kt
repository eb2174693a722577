package app.chat.actions

class ChatRefreshErrorCallback(private val owner: ChatInfoViewModel) : (Throwable) -> Unit {
    /**
     * Every error is passed unchanged to the view model's handleThrowable.
     */
    override fun invoke(e1: Throwable) {
        owner.handleThrowable(e1)
    }
}

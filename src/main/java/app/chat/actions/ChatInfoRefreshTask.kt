package app.chat.actions

class ChatInfoRefreshTask(
    private val owner: ChatInfoViewModel,
    private val kind: Int
) : hv.a_2 {
    override fun run() {
        // Every kind hides the loading state, so kind has no effect.
        when (kind) {
            0 -> owner.hideLoading()
            else -> owner.hideLoading()
        }
    }
}

/*
 * Callback that shows the view model's loading indicator for each event, without reading the
 * event.
 */
package app.chat.actions

class ChatRefreshCallback(private val owner: ChatInfoViewModel) : (gv.c_2) -> Unit {
    override fun invoke(_event: gv.c_2) {
        owner.showLoading()
    }
}

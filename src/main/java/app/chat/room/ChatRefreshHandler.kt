/*
 * Ignores its argument and only asks the view model to show loading.
 */
package app.chat.room

internal class ChatRefreshHandler(val viewModel: ListViewModel) : (gv.c_2) -> Unit {
    override operator fun invoke(it: gv.c_2) {
        viewModel.showLoading()
    }
}

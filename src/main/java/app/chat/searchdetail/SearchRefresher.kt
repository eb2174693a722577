/*
 * Calls showLoading on the view model and ignores the event it receives.
 */
package app.chat.searchdetail

class SearchRefresher(private val viewModel: SearchChatViewModel) : Function1<gv.c_2, Unit> {
    override fun invoke(dataEvent: gv.c_2) {
        viewModel.showLoading()
    }
}

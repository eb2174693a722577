package app.prize

class RequestSuccessHandler(
        /** The view model whose paging flags and page number must be updated. */
        val viewModel: ReceiptListViewModel,
        /** The paging request that owns the completion callback. */
        val request: ReceiptPagingRequest
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Runs before recordSuccess, so a request triggered by that success already sees the new
        // state. For example, page 1 becomes 2.
        viewModel.initialLoad = false
        viewModel.page++
        viewModel.hasNextPage = it
        request.callback.recordSuccess()
    }
}

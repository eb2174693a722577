package app.callbacks2

/**
 * Posts a received list to itemsLiveData; postValue allows any calling thread.
 */
class ListForwarder(
    private val viewModel: ChatViewModel2,
) : (List<*>) -> Unit {
    override fun invoke(items: List<*>) {
        viewModel.itemsLiveData.postValue(items)
    }
}

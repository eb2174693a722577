package app.callbacks2

import app.model.PretreatedDeletingResult

/**
 * Posts each pretreated deleting result to deletingResultLiveData; postValue lets this run off the
 * main thread.
 */
class ItemUpdateHandler(
    private val viewModel: ChatViewModel2,
) : (PretreatedDeletingResult) -> Unit {
    override fun invoke(it: PretreatedDeletingResult) {
        viewModel.deletingResultLiveData.postValue(it)
    }
}

/*
 * Turns per-item save results into one toast, where saving nothing posts the unknown-error toast.
 */
package app.callbacks2

import id.co.velrotro.app.R

class SavedCountToastHandler(
    private val viewModel: ChatViewModel2,
    private val names: List<String?>,
) : (List<Boolean>) -> Unit {
    override fun invoke(it: List<Boolean>) {
        val savedCount = it.count { result -> result }
        if (savedCount > 0) {
            // The toast is chosen by the number of names, not saves. With 3 names and results
            // true, false, true, the count toast is formatted with 2, while a single name gets the
            // plain saved toast.
            if (names.size == 1) {
                viewModel.toastMessage.postValue(viewModel.getString(R.string.Toast_Saved))
            } else {
                viewModel.toastMessage.postValue(
                    viewModel.getString(R.string.Toast_SavedCounts).format(savedCount)
                )
            }
        } else {
            viewModel.toastMessage.postValue(viewModel.getString(R.string.Toast_ErrorUnknown))
        }
    }
}

package app.callbacks2

import androidx.lifecycle.i
import id.co.velrotro.app.R

class SavedCountToastHandler2(
    private val viewModel: ChatViewModel2,
    private val selectedNames: List<String>
) : (List<Boolean>) -> Unit {
    override fun invoke(statuses: List<Boolean>) {
        val savedCount = statuses.count { saved -> saved }
        if (savedCount > 0) {
            if (selectedNames.size == 1) {
                viewModel.toastMessage.i(viewModel.getString(R.string.Toast_Saved))
            } else {
                viewModel.toastMessage.i(viewModel.getString(R.string.Toast_SavedCounts).format(savedCount))
            }
        } else {
            viewModel.toastMessage.i(viewModel.getString(R.string.Toast_ErrorUnknown))
        }
    }
}

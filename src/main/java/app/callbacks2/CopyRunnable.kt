/*
 * An Action whose run picks one side effect by kind: 0 unmutes, 1 posts processing false, 2 hides
 * loading, 3 toasts link copied, and any other kind toasts copied.
 */
package app.callbacks2

import io.reactivex.functions.Action as Task
import id.co.velrotro.app.R

class CopyRunnable(
    private val viewModel: ChatViewModel2,
    private val kind: Int,
) : Task {
    override fun run() {
        when (kind) {
            0 -> viewModel.isMuted.setValue(false)
            1 -> viewModel.isProcessing.postValue(false)
            2 -> viewModel.hideLoading()
            3 -> viewModel.toastMessage.postValue(viewModel.getString(R.string.Toast_LinkCopied))
            else -> viewModel.toastMessage.postValue(viewModel.getString(R.string.Toast_Copied))
        }
    }
}

/*
 * Copies a share result into the view model: the legal file count goes into selectedPosition and
 * the selected channel ids are replaced by the shared channels. True is then passed to listLoaded.
 */
package app.selrolin

import androidx.lifecycle.k
import app.model.SendReceiveSharedMessagesResult

class ShareListUpdater(
    private val viewModel: ReceiveSharedViewModel,
) : (SendReceiveSharedMessagesResult) -> Unit {

    override fun invoke(result: SendReceiveSharedMessagesResult) {
        with(result) {
            viewModel.selectedPosition = legalFilesCount
            viewModel.selectedChannelsIds.apply {
                clear()
                addAll(sharedChannels)
            }
        }

        viewModel.listLoaded.k(true)
    }

}

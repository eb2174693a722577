/*
 * On a created channel, clears the saved group draft, then posts the channel to chatResult.
 */
package ui.chatgroup

import app.model.CreateChannel
import app.newgroup.groupDraftStore

class ChatLoadHandler(
    private val viewModel: NewGroupViewModel
) : (CreateChannel) -> Unit {
    override fun invoke(result: CreateChannel) {
        viewModel.chatUseCase.groupDraftStore.saveDraft("")
        viewModel.chatResult.postValue(result)
    }
}

package ui.chatgroup

import app.model.CreateChannel

class ChatLoadHandler(
    private val viewModel: NewGroupViewModel
) : (CreateChannel) -> Unit {
    override fun invoke(result: CreateChannel) {
        viewModel.chatUseCase.chatRepository.saveText("")
        viewModel.chatResult.postValue(result)
    }
}

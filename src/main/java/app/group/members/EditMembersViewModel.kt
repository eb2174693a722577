package app.group.members

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase

/**
 * State for the edit-members screen. removedMemberId receives the id from each successful removal.
 */
class EditMembersViewModel(
    val chatUseCase: MessageUseCase,
    val userInfoUseCase: ChatInteractor
) : BaseViewModel() {

    // - Data
    val removedMemberId = MutableLiveData<Int>()
}

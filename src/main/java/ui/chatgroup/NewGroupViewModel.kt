/*
 * Holds the message use case and the created-channel LiveData; chatResultLiveData refers to the
 * same mutable object.
 */
package ui.chatgroup

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.MessageUseCase
import app.model.CreateChannel

class NewGroupViewModel(
    val chatUseCase: MessageUseCase
): BaseViewModel() {
    val chatResult = MutableLiveData<CreateChannel>()
    val chatResultLiveData = chatResult
}

/*
 * Holds the restore and chat use cases and two LiveData: progress values from the restore chain,
 * and loading, which is true on success and false on error.
 */
package app.restore

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.model.RestoreProgress
import app.chat2.ChatSyncDependencies
import app.chat2.MessageUseCase

class RestoreViewModel(
    val restoreMessageUseCase: ChatSyncDependencies,
    val chatUseCase: MessageUseCase,
) : BaseViewModel() {

    val progressLiveData = MutableLiveData<RestoreProgress>()
    val loadingLiveData = MutableLiveData<Boolean>()
}

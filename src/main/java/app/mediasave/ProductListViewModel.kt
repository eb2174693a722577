package app.mediasave

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.FileDownloadUseCase
import app.chat2.FileTransferUseCase

class ProductListViewModel(
    val userInfoUseCase: ChatInteractor,
    val videoUseCase: FileDownloadUseCase,
    val imageUseCase: FileTransferUseCase
) :
    BaseViewModel() {

    /**
     * The saving flag (the base class's loadingState carries a text with it).
     */
    val loadingStateData = MutableLiveData<Boolean>()

    /** The signed-in user's stored account (the preview shows its avatar). */
    val accountPreference get() = userInfoUseCase.userRepository
}

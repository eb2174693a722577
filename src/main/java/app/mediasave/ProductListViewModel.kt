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

    val loadingState = MutableLiveData<Boolean>()

    /**
     * This is the same LiveData instance as loadingState, so both names see every value.
     */
    val loadingStateData: MutableLiveData<Boolean> = loadingState
}

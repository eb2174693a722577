/*
 * Holds the chat interactor and the two LiveData flags that the delete account callbacks set:
 * success and done. Both start with no value until a callback sets them to true.
 */
package app.deleteaccount

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.ChatInteractor

class DeleteAccountViewModel(val userInfoUseCase: ChatInteractor) : BaseViewModel() {

    val successLiveData = MutableLiveData<Boolean>()
    val doneLiveData: MutableLiveData<Boolean> = MutableLiveData()

}

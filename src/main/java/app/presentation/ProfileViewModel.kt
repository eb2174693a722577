/*
 * Holds a name validation state, and a flag that SaveNameRunnable sets to true after a successful
 * name save.
 */
package app.presentation

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.model.UserNameValidation

class ProfileViewModel constructor(val userInfoUseCase: ChatInteractor) : BaseViewModel() {
    val profileState = MutableLiveData<UserNameValidation>()

    val nameUpdated = MutableLiveData<Boolean>()
}

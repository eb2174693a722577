package profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.ContactInfoUseCase
import app.model.BlockedUser

class ProfileViewModel(
    val userInfoUseCase: ChatInteractor,
    val contactInfoUseCase: ContactInfoUseCase
): BaseViewModel() {
    val mutableContacts = MutableLiveData<List<BlockedUser>>()
    /**
     * Read-only view of mutableContacts. ContactsListObserver writes through the mutable field,
     * and observers read this one.
     */
    val contacts : LiveData<List<BlockedUser>> = mutableContacts
}

/*
 * Holds the interactor used to load friends and the latest search state; ContactResultPublisher
 * writes mutableContacts, while contacts exposes it read-only.
 */
package sharecontact

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat2.ChatInteractor
import app.base.BaseViewModel
import app.view.ViewContactSearch

class ShareContactViewModel(val userInfoUseCase: ChatInteractor) : BaseViewModel() {

    val mutableContacts = MutableLiveData<ViewContactSearch>()
    val contacts: LiveData<ViewContactSearch> = mutableContacts
}

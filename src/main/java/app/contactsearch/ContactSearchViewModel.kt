/*
 * Holds the latest contact search outcome in a LiveData. The result property is the same object as
 * resultLiveData, and FilterResult pairs the keyword with its matching contacts.
 */
package app.contactsearch

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.model.SelectableContact

class ContactSearchViewModel(val userInfoUseCase: ChatInteractor) : BaseViewModel() {

    val resultLiveData = MutableLiveData<FilterResult>()
    val result: MutableLiveData<FilterResult> = resultLiveData

    class FilterResult(
        val keyword: String,
        val filteredContacts: List<SelectableContact>
    )
}

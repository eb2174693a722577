/*
 * Keeps the contact source used for mention search and exposes each SearchResult, a keyword with
 * its filtered contacts, as read-only LiveData backed by mutableResult.
 */
package id.co.velrotro.app.page.main.lifestyle.selectmention

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.model.SelectableContact

class SelectMentionViewModel(val userInfoUseCase: ChatInteractor) : BaseViewModel() {

    val mutableResult = MutableLiveData<SearchResult>()
    val result: LiveData<SearchResult> = mutableResult

    class SearchResult(val keyword: String, val filteredContacts: List<SelectableContact>)
}

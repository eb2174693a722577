/*
 * Runs contact and chat searches for a keyword and posts the combined SearchBundle, and builds the
 * chat request for a chosen contact. search zips three repository results through
 * CombineSnapshotFunction, shows loading when the search is subscribed and hides it when it ends,
 * and posts the bundle and searching state. All subscriptions go into the view model's composite.
 */
package app.search

import androidx.lifecycle.i
import androidx.lifecycle.MutableLiveData
import app.action.addToViewModelComposite
import app.action.delayEmissionDefault
import app.chat2.CombineSnapshotFunction
import app.chat2.MessageUseCase
import app.chat2.UserChatRepositories
import dv.w_2
import fv.a_2
import id.co.velrotro.app.R
import app.base.BaseViewModel
import app.model.ChannelType
import app.model.Contact
import app.model.CreateChannelRequest2
import app.model.SearchBundle
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import rv.s_2

class SearchViewModel(
    val searchChatUseCase: UserChatRepositories,
    val chatUseCase: MessageUseCase
) : BaseViewModel() {
    val searchResultLiveData = MutableLiveData<SearchBundle>()
    val searchingLiveData = MutableLiveData<Boolean>()
    /**
     * channelRequestLiveData returns this same object, so observers of either name see the same
     * values.
     */
    val contactChatLiveData = MutableLiveData<CreateChannelRequest2>()
    /** The chat to open; the search screen reads it under this name. */
    val channelRequestLiveData: MutableLiveData<CreateChannelRequest2> get() = contactChatLiveData

    /**
     * Builds a distinct-chat request holding just this contact's userId and its unread count. It
     * assigns value directly, while search uses postValue.
     */
    fun loadContactChat(contact: Contact) {
        s_2(chatUseCase.getUnreadCount(contact.userId)) { count: Int ->
            CreateChannelRequest2(contact.nickname, contact.avatarUrl, listOf(contact.userId), count, ChannelType.DistinctChannelType)
        }
            .observeOn(a_2.a())
            .subscribe({
                contactChatLiveData.value = it
            }, { handleThrowable(it) })
            .addToViewModelComposite(this)
    }

    fun search(keyword: String) {
        // An empty keyword posts an empty bundle at once and leaves searchingLiveData unchanged.
        if (keyword.isEmpty()) {
            searchResultLiveData.postValue(SearchBundle(keyword, emptyList(), emptyList(), emptyList()))
            return
        }
        val contactOutput = searchChatUseCase.userRepository.searchContacts(keyword)
        val searchChannel = searchChatUseCase.chatRepository.fetchByUsername(keyword)
        val searchContacts = searchChatUseCase.chatRepository.searchUsers(keyword)
        val searchBundle = CombineSnapshotFunction(keyword)

        // Loading is shown when the zip is subscribed. hideLoading runs in doFinally, so it runs
        // on success and on error alike.
        val searching = SingleDoOnSubscribe(
                w_2.zip(contactOutput, searchChannel, searchContacts, searchBundle::invoke)
                        .delayEmissionDefault()
                        .observeOn(a_2.a())
        ) { showLoading(getString(R.string.String_Searching)) }
        SingleDoFinally(searching) { hideLoading() }
                .subscribe({
                    searchResultLiveData.postValue(it)
                    // This is always true, because an empty keyword has already returned.
                    searchingLiveData.postValue(keyword.isNotEmpty())
                }, { e ->
                    handleThrowable(e)
                    g50.a_2.a.e(e)
                })
                .addToViewModelComposite(this)
    }

    /** Clears the search: no results are shown and nothing is being searched. */
    fun clear() {
        // Posts the empty bundle first, then false, because search("") itself never touches
        // searchingLiveData.
        search("")
        searchingLiveData.postValue(false)
    }
}

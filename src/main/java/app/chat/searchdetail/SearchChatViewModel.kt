package app.chat.searchdetail

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import app.model.CreateChannelRequest2
import app.model.Message2
import app.model.SearchResult
import io.reactivex.disposables.Disposable

class SearchChatViewModel(val chatUseCase: MessageUseCase, val userInfoUseCase: ChatInteractor) : BaseViewModel() {
    /**
     * The running keyword search; KeywordSearch disposes and replaces it on each new keyword.
     */
    var searchJob: Disposable?=null
    val searchResults = MutableLiveData<List<Message2>>()
    val searchState = MutableLiveData<SearchResult>()
    var connection: uv.c_2?=null
    /**
     * Empty until RoomInfoObserver sets it.
     */
    val chatRoomInfo = MutableLiveData<CreateChannelRequest2>()

    /** The same state under the names the search screen reads. */
    var searchDisposable: Disposable?
        get() = searchJob
        set(value) { searchJob = value }
    val compositeDisposable get() = disposables
    val roomTitle: MutableLiveData<CreateChannelRequest2> get() = chatRoomInfo

    /** The use case the search screen reads messages, channels and the signed-in user from. */
    val chatRepository get() = userInfoUseCase
    val accountRepository get() = userInfoUseCase
}

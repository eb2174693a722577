/*
 * Holds the LiveData that the channel helpers write: SearchFilter posts searchResults and
 * hasKeyword, ChannelIdFetcher sets channelRequest, and NetworkErrorHandler raises networkError on
 * I/O failures.
 */
package app.chat.channel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import app.model.CreateChannelRequest2
import app.model.SearchKeywords

class ChannelViewModel(val chatUseCase: MessageUseCase, val userInfoUseCase: ChatInteractor) : BaseViewModel() {

    val searchResults = MutableLiveData<SearchKeywords>()
    val hasKeyword = MutableLiveData<Boolean>()
    val channelRequest = MutableLiveData<CreateChannelRequest2>()
    val networkError = MutableLiveData<Boolean>()
}

/*
 * Holds the share screen's three use cases and the LiveData holders that its callbacks write and
 * observe.
 */
package app.chat.recent

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import app.chat2.ShareUseCase
import app.model.ChannelDetail
import app.search.SearchState

/**
 * View model of the share screen: holds its use cases and the live data the screen observes.
 */
class ShareViewModel(
    val userInfoUseCase: ChatInteractor,
    val chatUseCase: MessageUseCase,
    val shareDataUseCase: ShareUseCase
) : BaseViewModel() {

    val shareStateLive = MutableLiveData<SearchState.SearchResult>()
    /**
     * shareState, chatList and selectedChannels are the same MutableLiveData objects as their Live
     * counterparts, not separate copies.
     */
    val shareState = shareStateLive

    val chatListLive = MutableLiveData<List<Int>>()
    val chatList = this.chatListLive

    val selectedChannelsLive = MutableLiveData<List<Int>>()
    val selectedChannels = this.selectedChannelsLive

    /**
     * ForwardListsLambda writes this one, and UpdateListLambda writes forwardTargetsLive.
     */
    val recentChannelsLive = MutableLiveData<List<Int>>()

    val forwardTargetsLive = MutableLiveData<List<Int>>()

    val shareDataLive = MutableLiveData<ChannelDetail>()


}

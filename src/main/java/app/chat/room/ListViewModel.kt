package app.chat.room

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import app.action.addToViewModelComposite
import app.chat.recent.ChannelToItemMapper
import app.chat.recent.ContactSearchFilter
import app.chat.recent.ContactSectionBuilder
import app.chat.recent.ContactToItemMapper
import app.chat.recent.GroupHeaderBuilder
import app.chat.recent.GroupSearchFilter
import app.chat.recent.GroupToItemMapper
import app.model.Channel
import app.model.ChannelDetail
import app.model.Contact
import app.view.ViewSelectableForwardChannel
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

/**
 * State of the forward list: the channels matching the typed search, the channels and contacts a
 * message was forwarded to, and whether forwarding succeeded. [value] and [items] are what the
 * screen passed in through Koin.
 */
class ListViewModel(
    val value: Int,
    val items: List<Any?>,
    val registry: ChatInteractor,
    val transactionController: MessageUseCase
) : BaseViewModel() {

    val searchResult = MutableLiveData<SearchResult>()

    /** The chat the messages are forwarded from, and the client ids of those messages. */
    val sourceChannelId: Int get() = value
    val clientMessageIds: List<String> get() = items.filterIsInstance<String>()

    val forwardChannels = ArrayList<ViewSelectableForwardChannel>()

    val forwardContacts = ArrayList<ViewSelectableForwardChannel>()

    val forwardSuccess = MutableLiveData<Boolean>()

    /** Ids of the forwarded messages and of the channels they went to, filled as forwarding runs. */
    val forwardedMessageIds = ArrayList<String>()
    val selectedChannelIds = ArrayList<Int>()

    /** A chat to open after forwarding, with the result code the chat shows. */
    val openChannelEvent = MutableLiveData<Pair<ChannelDetail, Int>>()

    /** Result code to close the screen with when the chat to open is not at hand. */
    val closeEvent = MutableLiveData<Int>()

    fun openChannel(channelId: Int, resultCode: Int) {
        val channel = forwardChannels.firstNotNullOfOrNull { it.recentChannel?.takeIf { c -> c.channelId == channelId } }
        if (channel != null) openChannelEvent.value = channel to resultCode else closeEvent.value = resultCode
    }

    /**
     * Lists recent chats (only without a keyword), then groups and contacts whose names contain
     * [keyword]; rows in [selected] come back ticked.
     */
    @Suppress("UNCHECKED_CAST")
    fun search(keyword: String, selected: List<ViewSelectableForwardChannel>) {
        val recent = (registry.chatRepository.searchChannels(keyword) as Single<List<ChannelDetail>>)
            .map { ChannelFlagger(selected)(ChannelToItemMapper(it)) }
            .map(RecentChatsHeaderMapper(keyword))
        val groups = (registry.chatRepository.getGroupChannels() as Single<List<Channel>>)
            .map { ArrayList(GroupHeaderBuilder(GroupSearchFilter(keyword, selected)(GroupToItemMapper(it)))) }
        val contacts = (registry.loadFriends() as Single<List<Contact>>)
            .map { ArrayList(ContactSectionBuilder(ContactSearchFilter(keyword, selected)(ContactToItemMapper(it)))) }
        Single.zip(recent, groups, contacts, Function3 { r, g, c -> ListMerger(r, g, c) })
            .map { ArrayList(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe(ChatRefreshHandler(this))
            .doFinally { hideLoading() }
            .subscribe(ChatListPublisher(this, keyword), ChatErrorLogger(this))
            .addToViewModelComposite(this)
    }

    /** The channels that match [keyword]. */
    data class SearchResult(val keyword: String, val channels: List<ViewSelectableForwardChannel>)
}

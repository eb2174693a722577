package app.chat.room

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import app.view.ViewSelectableForwardChannel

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

    val forwardChannels = ArrayList<ViewSelectableForwardChannel>()

    val forwardContacts = ArrayList<ViewSelectableForwardChannel>()

    val forwardSuccess = MutableLiveData<Boolean>()

    /** The channels that match [keyword]. */
    data class SearchResult(val keyword: String, val channels: List<ViewSelectableForwardChannel>)
}

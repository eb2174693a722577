/*
 * Holds the receive-shared screen's LiveData state and runs the pipeline that sends a shared
 * message. loadShares gathers target ids, resolves contacts to chat channels, sends the message,
 * then creates, loads and saves channels and sends read receipts. The pipeline is zipped with a
 * 500 ms delay, and the loading flag is posted around the subscription. On success the result
 * fills items and resultCount and sets listLoaded. Several public properties are only aliases over
 * the same backing LiveData.
 */
package app.selrolin

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import channel.ChannelViewData
import app.view.ViewSelectableForwardChannel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import common.addTo
import java.util.concurrent.TimeUnit
import model.RecentChannel
import app.model.SendReceiveSharedMessagesResult
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import app.chat2.UseCaseDependencies
import app.chat.room.ListViewModel

class ReceiveSharedViewModel(
    private val userInfoUseCase: ChatInteractor,
    val chatUseCase: MessageUseCase,
    private val receiveSharedUseCase: UseCaseDependencies,
) : BaseViewModel() {

    private val _searchResults = MutableLiveData<ChannelViewData.ChannelDetail>()
    val searchResultsLiveData: MutableLiveData<ChannelViewData.ChannelDetail> = _searchResults

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoadingLiveData: MutableLiveData<Boolean> = _isLoading

    private val _listLoaded = MutableLiveData<Boolean>()
    val listLoadedLiveData: MutableLiveData<Boolean> = _listLoaded

    private val _alertState = MutableLiveData<RecentChannel>()
    val alertStateLiveData: MutableLiveData<RecentChannel> = _alertState

    /** The same state under the names the receive-shared screen and its helpers use. */
    val alertState = MutableLiveData<ListViewModel.SearchResult>()
    /**
     * The getters below return existing objects under other names. showNotificationDialog is the
     * loading flag, shareErrorToast is the list-loaded flag and closeActivity is
     * alertStateLiveData, so posting to one name is seen through the other.
     */
    val shareResponse: MutableLiveData<ListViewModel.SearchResult> get() = alertState
    val isLoading: MutableLiveData<Boolean> get() = _isLoading
    val showNotificationDialog: MutableLiveData<Boolean> get() = _isLoading
    val listLoaded: MutableLiveData<Boolean> get() = _listLoaded
    val shareErrorToast: MutableLiveData<Boolean> get() = _listLoaded
    val closeActivity: MutableLiveData<RecentChannel> get() = _alertState
    /**
     * Delegates to resultCount, so it reads the target count of the last successful share.
     */
    var selectedPosition: Int
        get() = resultCount
        set(value) { resultCount = value }
    val selectedChannelsIds: MutableList<Int> = mutableListOf()
    var shareDisposable: Disposable? = null
    val chatRepository = ShareTargets(userInfoUseCase)
    val contactRepository: ShareTargets get() = chatRepository
    val shareRepository: UseCaseDependencies get() = receiveSharedUseCase

    fun isLoggedIn(): Boolean = userInfoUseCase.isLoggedIn()

    fun handleSendSharedText(text: String, channels: List<ViewSelectableForwardChannel>) = loadShares(text, channels)

    val items: MutableList<ViewSelectableForwardChannel> = mutableListOf()
    var resultCount: Int = 0
    private var loadSubscription: Disposable? = null

    /**
     * Sends the shared message to the selected chats, groups and recent channels.
     */
    fun loadShares(
        message: String,
        chatList: List<ViewSelectableForwardChannel>
    ) {

        // Contacts supply user ids, which still have to be resolved to chat channels; groups and
        // recent channels already carry channel ids.
        val chatIds = chatList.mapNotNull { it.contact?.userId }
        val groupIds = chatList.mapNotNull { it.group?.channelId }
        val channelidsTemp = chatList.mapNotNull { item -> item.recentChannel?.channelId }
        // The order is recent-channel ids first, then group ids; contact channel ids are appended
        // later.
        val channelIds = channelidsTemp.plus(groupIds)

        // Zipped with the send chain, this makes the result arrive no earlier than 500 ms after
        // subscription, even when sending finishes sooner.
        val delayObservable = Single
            .just("")
            .delay(500, TimeUnit.MILLISECONDS)

        // Later steps fill and read these shared lists, so each step sees the full id set. For
        // example, 2 recent channels, 1 group and 3 contacts give 6 ids.
        val messages = mutableListOf<Int>()
        val validIds = mutableListOf<Int>()
        validIds.addAll(channelIds)


        // rollback fires only for errors raised up to saveChannels; failures in sendReadReceipts
        // or notifyShared skip it. The final count is validIds.size.
        loadSubscription =
            Single.zip(
                delayObservable,
                Maybe.just(chatIds)
                    .flatMap {
                        // An empty Maybe from this call becomes a NoSuchElementException at
                        // toSingle and reaches the error consumer.
                        receiveSharedUseCase.getContactChannels(it)
                    }
                    .toSingle()
                    .doOnSuccess { channels -> validIds.addAll(channels.map { it.channelId }) }
                    .flatMap { channels ->
                        receiveSharedUseCase.sendMessage(validIds, message)
                    }
                    .map { sent ->
                        messages.addAll(sent)
                        // Sent message ids are kept because createChannels, rollback and
                        // sendReadReceipts read the messages list.
                        sent
                    }
                    .flatMap { receiveSharedUseCase.createChannels(it, validIds, messages) }
                    .map { receiveSharedUseCase.toChannelIds(it) }
                    .flatMap { receiveSharedUseCase.loadChannels(it, validIds) }
                    .map { receiveSharedUseCase.toChannelDetails(it) }
                    .doOnSuccess { receiveSharedUseCase.saveChannels(it) }
                    .doOnError { receiveSharedUseCase.rollback(it, validIds, messages) }
                    .flatMap { receiveSharedUseCase.sendReadReceipts(it, validIds, messages) }
                    .doOnSuccess { receiveSharedUseCase.notifyShared(it) }
                    .map { SendReceiveSharedMessagesResult(it, validIds.size) },
                BiFunction { _: String, t2: SendReceiveSharedMessagesResult ->
                    t2
                }
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _isLoading.postValue(true) }
                .doFinally { _isLoading.postValue(false) }
                .subscribe(
                    { result ->
                        resultCount = result.count
                        // Replaces rather than appends, so items holds only the latest result; the
                        // direct value set runs on the main thread because of observeOn.
                        items.clear()
                        items.addAll(result.items)
                        _listLoaded.value = true
                    },
                    { throwable ->
                        handleThrowable(throwable, true)
                    }
                )
                .addTo(disposables)
    }
}

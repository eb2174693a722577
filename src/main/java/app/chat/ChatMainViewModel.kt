/*
 * Holds the chat main screen state as LiveData and runs the Rx chains that load contacts, refresh,
 * mute or unmute, delete and fetch channels. channelDetails and contacts feed combinedState
 * through two updater objects, so a change to either republishes both lists as one pair. Failures
 * go to error, to handleThrowable or to the loggers. Status updates and deletions call showLoading
 * and then hideLoading when they finish. loadUserInfo works with disposables3, which onCleared
 * disposes, while the other chains go to addToViewModelComposite.
 */
package app.chat

import dv.q
import androidx.lifecycle.i
import androidx.lifecycle.d
import androidx.lifecycle.map
import android.annotation.SuppressLint
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.k
import app.action.addToViewModelComposite
import app.action.toDebouncedLiveData
import app.base.BaseViewModel
import app.chat.ui.ResultMapper
import app.chat2.ChannelSubscriber
import app.chat2.ChatDataSources
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import app.chat2.ResultMerger
import app.model.Channel
import app.model.ChannelDetail
import app.model.Contact
import com.google.android.gms.internal.measurement.c2_2
import java.util.concurrent.TimeUnit
import io.reactivex.internal.operators.completable.CompletableDoFinally
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.disposables.CompositeDisposable

class ChatMainViewModel(
    private val userInfoUseCase: ChatInteractor,
    val chatUseCase: MessageUseCase,
    val strangerUseCase: ChatDataSources
) : BaseViewModel() {

    /**
     * Nothing in this class writes it. Each write reaches RoomsContactsPairUpdaterA through
     * combinedState.
     */
    internal val channelDetails = MutableLiveData<List<ChannelDetail>>()
    val contacts = MutableLiveData<List<Contact>>()
    val combinedState = MediatorLiveData<Pair<List<ChannelDetail>?, List<Contact>?>>()

    /**
     * The mediator only pulls from its sources while it has an active observer. Each source gets
     * its own updater, and either one rebuilds the whole pair.
     */
    init {
        RoomsContactsPairUpdaterA(combinedState, channelDetails, contacts).let {
            combinedState.addSource(channelDetails, it::invoke)
        }

        RoomsContactsPairUpdaterB(combinedState, channelDetails, contacts).let {
            combinedState.addSource(contacts, it::invoke)
        }
    }

    /**
     * Holds the last fetchChannelsByIds subscription so the next call can dispose it. It is null
     * until the first fetch.
     */
    private var fetchDisposable: io.reactivex.disposables.Disposable? = null
    @JvmField val loading = MutableLiveData<Boolean>()
    /**
     * This names the same MutableLiveData object as loading, so a write through either name is
     * seen by both; the same holds for channelsState and channels.
     */
    @JvmField val loadingStateFlag = loading
    @JvmField val channels = MutableLiveData<List<Channel>>()
    @JvmField val channelsState = channels
    @JvmField val filteredChannels = kb.b_2.d(kb.b_2.l(channelsState, ResultMapper(this, 1)))

    /**
     * Seeded once from the repository's notification setting when the view model is built. Nothing
     * in this class writes it afterwards.
     */
    @JvmField val enabled = MutableLiveData(strangerUseCase.dataRepository.isNotificationsEnabled())
    @JvmField val badgeCount = MutableLiveData(0)

    /**
     * Receives status-update failures through ErrorPublisher and deletion failures from the inline
     * callback.
     */
    val error=MutableLiveData<Throwable>()
    private val disposables3 = CompositeDisposable()

    companion object {
        @JvmStatic
        fun scheduleRefresh(viewModel: ChatMainViewModel) {
            // Each call starts a separate subscription to channel changes. It passes 200
            // milliseconds to e, the fv.a_2.a() scheduler to h, and RefreshSuccessHandler and
            // RefreshErrorHandler to i.
            viewModel.chatUseCase
                .chatRepository
                .observeChannelChanges()
                .e(200L, TimeUnit.MILLISECONDS)
                .h(fv.a_2.a())
                .i(
                    RefreshSuccessHandler(viewModel),
                    RefreshErrorHandler(viewModel)
                )
                .addToViewModelComposite(viewModel)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Once disposed, a CompositeDisposable disposes anything added to it straight away. A
        // loadUserInfo call after clearing therefore gets no contacts.
        disposables3.dispose()
    }

    fun loadUserInfo() {
        // Calls d on disposables3 before building the new chain. Contacts are observed on the
        // fv.a_2.a() scheduler; each list goes to contacts and a failure goes to handleThrowable.
        disposables3.d()
        c2_2.g(
            userInfoUseCase
                .userRepository
                .observeContacts()
                .observeOn(fv.a_2.a())
                .q(
                    {
                        contacts.k(it)
                    },
                    {
                        handleThrowable(it)
                    }
                ),
            disposables3
        )
    }

    @SuppressLint("CheckResult")
    fun updateChannelStatus(isEnable: Boolean, channelIds: ArrayList<Int>) {
        // ChannelStatusAction receives this view model, the ids and the flag, and
        // LoadingFinishHandler calls showLoading. CompletableDoFinally then runs hideLoading
        // whether the chain completes, fails or is disposed.
        val statusUpdate = chatUseCase.setChannelStatus(isEnable, channelIds)
            .toDebouncedLiveData()
            .g(ChannelStatusAction(this, channelIds, isEnable))
            .k(fv.a_2.a())
            .i(LoadingFinishHandler(this))
        aw.d_2.h(
            CompletableDoFinally(statusUpdate, { hideLoading() }),
            ErrorPublisher(this),
            null,
            2
        ).addToViewModelComposite(this)
    }

    fun deleteChannels(channelIds: List<Int>) {
        // The auth token is requested first. The ids are then streamed one by one through
        // fromIterable into ChannelSubscriber(chatUseCase).
        val preparation = chatUseCase.systemRepository.fetchAuthToken()
        val channelStream = dv.h_2.fromIterable(channelIds)
        jv.b_2.b(Int.MAX_VALUE, "maxConcurrency")
        val deletions = nv.v0_2(nv.v_2(channelStream, ChannelSubscriber(chatUseCase)))
        val deletion = preparation.d(
            SingleFlatMapCompletable(deletions, ResultMerger.instance)
        ).toDebouncedLiveData()
            .k(fv.a_2.a())
            .i(
                {
                    this.showLoading()
                }
            )
        // Errors pass IgnoreFilterLogger first, through h. Whatever reaches the callback is
        // written to error, and hideLoading runs however the chain ends.
        aw.d_2.h(
            CompletableDoFinally(deletion, { hideLoading() })
                .h(IgnoreFilterLogger),
            {
                error.k(it)
            },
            null,
            2
        ).addToViewModelComposite(this)
    }

    fun fetchChannelsByIds(channelIds: List<String>) {
        // Only the newest fetch stays live, because the previous one is disposed before the new
        // one starts.
        val previous = fetchDisposable
        if (previous != null) {
            previous.dispose()
        }
        // toInt throws NumberFormatException for a string such as "12a". The previous fetch is
        // already disposed by then, and error is not set; a failure after subscribing goes to
        // ErrorLogger instead.
        val disposable = chatUseCase.chatRepository.getChannels(channelIds.map {
            it.toInt()
        }).n(
            fv.a_2.a()
        ).q(
            {
                channels.k(it)
            },
            ErrorLogger
        )
        disposable.addToViewModelComposite(this)
        fetchDisposable = disposable
    }

    /** The message requests picked in the request list, confirmed for deletion: their rooms are deleted. */
    fun handleSelectedMessages(channelIds: List<Int>) = deleteChannels(channelIds)

    /** What the request list's action mode offers for the selected requests ([channels]). */
    val resultCallback: androidx.lifecycle.LiveData<RequestSelectionActions> =
        channels.map { selected ->
            RequestSelectionActions(
                canDelete = selected.isNotEmpty(),
                canMute = selected.any { !it.isMuted },
                canUnmute = selected.any { it.isMuted },
            )
        }

    /** Mutes ([mute]) or unmutes the picked request rooms. */
    fun muteMessagesWithDuration(mute: Boolean, channelIds: List<Int>) = updateChannelStatus(mute, ArrayList(channelIds))
}

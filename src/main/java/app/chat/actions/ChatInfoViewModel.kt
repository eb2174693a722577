package app.chat.actions

import androidx.camera.core.impl.l1_2
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.action.addToViewModelComposite
import app.action.toDebouncedLiveData
import app.base.BaseViewModel
import app.analytics2.ChatInfoTracker
import app.chat2.ChatInteractor
import app.chat2.ContactInfoUseCase
import app.chat2.ExtractContactId
import app.chat2.FirstChannelId
import app.chat2.MessageUseCase
import app.chat2.OfficialAccountContext
import app.chat2.PhoneNumberMasker
import app.chat2.SharedMediaUseCase
import app.chat.message.ImageContent
import app.chat.message.VideoContent
import app.chatinfo.ChatInfoItem
import app.log.Logger2
import app.model.ChannelDetail
import id.co.velrotro.app.R
import id.co.velrotro.app.page.shared_media.SharedMediaItem
import id.co.velrotro.domain.model.exception.IgnoreException
import id.co.velrotro.domain.model.exception.NoContactsException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import org.koin.core.component.get
import org.koin.core.component.inject

class ChatInfoViewModel(
    val authUseCase: PhoneNumberMasker,
    val chatUseCase: MessageUseCase,
    val contactInfoUseCase: ContactInfoUseCase,
    val sharedMediaUseCase: SharedMediaUseCase,
    val userInfoUseCase: ChatInteractor,
) : BaseViewModel() {

    val chatInfo = MutableLiveData<ChannelDetail>()
    val contactsState = MutableLiveData<List<ChatInfoItem>>()
    val sharedMediaState = MutableLiveData<List<SharedMediaItem>>()
    val mergedState = MediatorLiveData<Pair<List<SharedMediaItem>?, List<ChatInfoItem>?>>()
    val errorState = MutableLiveData<Throwable>()
    val repository: ChatInfoTracker by inject()

    /**
     * Each image or video message expands to one item per attachment, so a message holding 3
     * images yields 3 items; other content types yield none.
     */
    fun loadSharedMedia(channelId: Int) {
        (sharedMediaUseCase.getSharedMedia(channelId)
                .doOnSubscribe {
                    // postValue is used because it works from any thread, and the subscribing
                    // thread is not fixed here.
                    sharedMediaState.postValue(listOf(SharedMediaItem.LoadingItem))
                }
                .subscribeBy(
                    {
                        // IgnoreException errors skip logging only; the state below is still
                        // posted.
                        if (it !is IgnoreException) {
                            l1_2.e(Logger2, it, it)
                        }
                        sharedMediaState.postValue(listOf(SharedMediaItem.ErrorItem))
                    },
                    { list ->
                        val s = list.flatMap {
                            when (val message = it.metadata) {
                                is ImageContent -> {
                                    message.attachment.map { img ->
                                        SharedMediaItem.ImageItem(it, img)
                                    }
                                }
                                is VideoContent -> {
                                    message.attachment.map { video ->
                                        SharedMediaItem.VideoItem(it, video)
                                    }
                                }
                                else -> emptyList()
                            }
                        }
                        if (s.isEmpty()) {
                            sharedMediaState.postValue(listOf(SharedMediaItem.EmptyItem))
                        } else {
                            // Only the first 8 items are published; 3 messages of 4 images each
                            // build 12 items and show 8.
                            sharedMediaState.postValue(s.take(8))
                        }
                    }
                )).addToViewModelComposite(this)
    }

    init {
        // Re-emits both states together whenever either of them changes
        mergedState.addSource(sharedMediaState) {
            // Either half may be null until its source has posted, so observers must handle a null
            // list in the pair.
            mergedState.value = Pair(sharedMediaState.value, contactsState.value)
        }
        mergedState.addSource(contactsState) {
            mergedState.value = Pair(sharedMediaState.value, contactsState.value)
        }
    }

    fun loadContacts(channelId: Int) {
        // Resolved from Koin on each call rather than at construction.
        val officialAccountContext = get<OfficialAccountContext>()
        (officialAccountContext.chatUseCase.getChannelMembers(channelId)
                .map(FirstChannelId)
                .flatMap(ExtractContactId(officialAccountContext))
                .doOnSubscribe {
                    contactsState.postValue(listOf(ChatInfoItem.LoadingItem))
                }
                .subscribeBy({
                    // IgnoreException errors skip logging only; the state below is still posted.
                    if (it !is IgnoreException) {
                        l1_2.e(Logger2, it, it)
                    }
                    if (it is NoContactsException) {
                        contactsState.postValue(listOf(ChatInfoItem.ErrorItem))
                    } else {
                        contactsState.postValue(listOf(ChatInfoItem.ViewAllItem))
                    }
                }) {
                    // A successful lookup replaces whatever was posted on subscribe with a single
                    // profile item.
                    contactsState.postValue(listOf(ChatInfoItem.Data(it)))
                }).addToViewModelComposite(this)
    }

    fun loadChannels(channelId: Int) {
        (chatUseCase.chatRepository.observeChat(channelId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // setValue is used here because observeOn moves this callback to the main
                    // thread; an empty list sets chatInfo to null.
                    chatInfo.value = it.firstOrNull()
                }, {
                    this.handleThrowable(it, false)
                })).addToViewModelComposite(this)
    }

    /**
     * Does nothing until loadChannels has set chatInfo.
     */
    fun toggleMute() {
        val chatInfo = chatInfo.value
        chatInfo?.let {
            // The requested state is captured before the call, so the toast reports what was asked
            // for.
            val isMute = !it.isMuted
            (chatUseCase.muteChannels(isMute, listOf(it.channelId)).toDebouncedLiveData().doOnComplete {
                    if (isMute) {
                        toastMessage.postValue(getString(R.string.mute_gc_success))
                    } else {
                        toastMessage.postValue(getString(R.string.unmute_gc_success))
                    }
                }.observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        showLoading()
                    }.doFinally {
                        // Runs on completion, error or disposal, so the loader never stays
                        // visible.
                        hideLoading()
                    }.subscribeBy(onError = {
                        errorState.value = it
                    })).addToViewModelComposite(this)
        }
    }

    /** The shared media and profile rows together, as the screen renders them. */
    val state: MediatorLiveData<Pair<List<SharedMediaItem>?, List<ChatInfoItem>?>> get() = mergedState

    /** Toggles the mute of [channelId] when it is the channel loadChannels loaded. */
    fun toggleMute(channelId: Int) {
        if (chatInfo.value?.channelId == channelId) toggleMute()
    }

    /** Loads the profile rows and shared media of [channelId] again. */
    fun refreshChannel(channelId: Int) {
        loadContacts(channelId)
        loadSharedMedia(channelId)
    }

    /** The official account page's mute row: toggles the mute of the loaded channel. */
    fun blockChannel() = toggleMute()

    /** The chat info tracker, under the name the chat info sheet reads. */
    val tracker: ChatInfoTracker get() = repository

    /** The tracker and the user service under the names the block and unblock handler reads. */
    val chatInfoRepository: ChatInfoTracker get() = repository
    val contactRepository: app.repository.UserService get() = userInfoUseCase.userRepository

    /** The chat with [contact] is gone, so there is no chat info left to show. */
    fun onChatDeleted(contact: app.model.Contact) {
        if (chatInfo.value?.directContact?.userId == contact.userId) chatInfo.value = null
    }

    fun onDeleteError(error: Throwable) {
        errorState.value = error
    }

    /** The shared media rows, which show the error row while the page waits to load again. */
    val errorLiveData: MutableLiveData<List<SharedMediaItem>> get() = sharedMediaState

    /** Loads the page of [channelId] again, after an error (the error row's retry). */
    fun retry(channelId: Int) = refreshChannel(channelId)

    /** Loads the page of [channelId] again, once the error row has been shown a while. */
    fun load(channelId: Int) = refreshChannel(channelId)
}

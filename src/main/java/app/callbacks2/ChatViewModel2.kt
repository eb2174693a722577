package app.callbacks2

import androidx.lifecycle.MutableLiveData
import app.action.addToViewModelComposite
import app.action.toFlowable
import app.base.BaseViewModel
import app.chat2.ChatDataSources
import app.chat2.ChatInteractor
import app.chat2.ContactInfoUseCase
import app.chat2.FileDownloadUseCase
import app.chat2.FileMessageUseCase
import app.chat2.FileTransferUseCase
import app.chat2.MediaProcessor
import app.chat2.MediaUploadDependencies
import app.chat2.MessageRepositoryHolder
import app.chat2.MessageUseCase
import app.chat2.PhoneNumberMasker
import app.chat2.StickerDownloadService
import app.chat2.TypingRepositories
import app.entity.EntityMessageRange
import app.model.ChannelDetail
import app.model.PretreatedDeletingResult
import app.model.SearchResult
import app.model.ValidResult
import app.navigation.SearchNavAction
import recorder.RecordingSession
import id.co.velrotro.app.page.chat.view.ChatInputState
import androidx.paging.PagedList
import kotlinx.coroutines.flow.flowOn

/**
 * The chat room's view model. The callbacks in this package write its live data; the room's
 * screens observe it. Constructor order is the one MainViewModelDefinition passes.
 */
class ChatViewModel2(
    val chatInteractor: ChatInteractor,
    val chatUseCase: MessageUseCase,
    val fileTransferUseCase: FileTransferUseCase,
    val fileDownloadUseCase: FileDownloadUseCase,
    val mediaProcessor: MediaProcessor,
    val mediaUploadDependencies: MediaUploadDependencies,
    val stickerUseCase: StickerDownloadService,
    val fileMessageUseCase: FileMessageUseCase,
    val contactInfoUseCase: ContactInfoUseCase,
    val phoneNumberMasker: PhoneNumberMasker,
    val typingRepositories: TypingRepositories,
    val messageRepositoryHolder: MessageRepositoryHolder,
    val recordingSession: RecordingSession,
    val chatDataSources: ChatDataSources,
) : BaseViewModel() {

    val isMuted = MutableLiveData<Boolean>()
    val isBlocked = MutableLiveData<Boolean>()
    val isRevoked = MutableLiveData<Boolean>()
    val isContactSaved = MutableLiveData<Boolean>()
    val contactLoaded = MutableLiveData<Boolean>()
    val isProcessing = MutableLiveData<Boolean>()
    val isSubmitting = MutableLiveData<Boolean>()
    internal val allowLiveData = MutableLiveData<UiState2>()
    val chatRoomInfo = MutableLiveData<PagedList<*>>()
    val currentChatRoom = MutableLiveData<ChannelDetail>()
    val itemsLiveData = MutableLiveData<List<*>>()
    val chatMessages = MutableLiveData<List<ValidResult>>()
    internal val searchResult = MutableLiveData<SearchResult>()
    val searchResults = MutableLiveData<List<Any>>()
    val deletingResultLiveData = MutableLiveData<PretreatedDeletingResult>()
    val unreadBadgeCount = MutableLiveData<Int?>()
    val selectedPackageId = MutableLiveData<Int>()
    val recordingDuration = MutableLiveData<String>()
    val recordedPath = MutableLiveData<String>()

    /** True while a recording is going on; unwrapState ends it. */
    val isRecording = MutableLiveData<Boolean>()

    /** Posted when a recording was too short, so the screen shows the hold-to-record tip. */
    val recordTip = MutableLiveData<Unit>()

    /** One-off actions for the screen (e.g. clearing the search field's focus). */
    val viewAction = MutableLiveData<SearchNavAction>()

    /** Set when a blocked contact's action waits for the user to unblock first. */
    val blockedAction = MutableLiveData<() -> Unit>()

    /** The match of the keyword search that the room shows now. */
    var selectedIndex: Int = 0

    /** True until the user scrolls, types, records or opens a panel in the room. */
    var isFirstLoad = true

    /** What the message input does now (typing, recording, back from recording). */
    val inputState = MutableLiveData<ChatInputState>()

    /** The keyword of the search hit shown now, the search page loaded last and its keyword. */
    var pendingText: String? = null
    var searchPage = 0
    var searchKeyword: String = ""

    /** The keyword search that runs now; a new keyword disposes it. */
    var searchDisposable: io.reactivex.disposables.Disposable? = null

    /** The search-query subscription that runs now; a new query cancels it. */
    var pendingAction: uv.c_2? = null

    /** Members found for the @mention typed now. */
    val mentionResults = MutableLiveData<List<Any>>()

    /** Sticker packs of the sticker panel, the newest pack's id, the tab and the pack picked. */
    val stickerPacksLive = MutableLiveData<List<*>>()
    val latestStickerPackIdLive = MutableLiveData<Int>()
    val selectedStickerTab = MutableLiveData<Int>()
    val selectedStickerPackId = java.util.concurrent.atomic.AtomicInteger()

    /** The message range that paging loads around. */
    var pendingSession: EntityMessageRange? = null

    /** Whether the input asked for a panel (stickers or attachments) to open. */
    var inputPanelRequested = false

    /** The upload of picked media that runs now; the cancel button disposes it. */
    var uploadDisposable: io.reactivex.disposables.Disposable? = null

    fun handleError(throwable: Throwable, toastOnError: Boolean = true) =
        handleThrowable(throwable, toastOnError)

    fun showLoadingDefault() = showLoading()

    fun emitViewAction(action: SearchNavAction) = viewAction.postValue(action)

    fun unwrapState() = isRecording.postValue(false)

    fun showRecordTip() = recordTip.postValue(Unit)

    /**
     * Runs [action] unless the contact is blocked; then the action is held for the screen, which
     * asks to unblock first.
     */
    fun checkBlocked(channelId: Int, action: () -> Unit) {
        if (isBlocked.value == true) {
            blockedAction.value = action
        } else {
            action()
        }
    }

    /** The save of a message's media that runs now; the saving dialog's cancel disposes it. */
    var messageDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Deletes [messages] for this user only: the ones the server knows are deleted there (not for
     * everyone), then every copy is removed from the room's database.
     */
    fun deleteMessagesForMe(channelId: Int, messages: List<app.model.Message2>) {
        val chats = chatUseCase.chatRepository
        val serverIds = messages.mapNotNull { it.id }
        val remote = if (serverIds.isEmpty()) io.reactivex.Completable.complete()
            else chats.deleteMessagesRemote(channelId, serverIds, false)
        remote.andThen(io.reactivex.Completable.fromAction { chats.deleteMessagesLocal(channelId, messages.map { it.clientMessageId }) })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({}, { handleThrowable(it) })
            .addToViewModelComposite(this)
    }

    /** Mentions tapped in the room's messages: the message list (ChatViewHost) emits them here. */
    val mentionEvents: io.reactivex.subjects.PublishSubject<String> = io.reactivex.subjects.PublishSubject.create()

    /** The room's document downloads (a tap on a file message). */
    val documentUseCase: RoomDocuments by lazy { RoomDocuments(fileMessageUseCase) }

    /** The room's link, retry and delete steps, on the channel the room loaded. */
    val messageUseCase: RoomMessages by lazy {
        RoomMessages(chatUseCase, getKoin().get<android.content.Context>()) { currentChatRoom.value!!.channelId }
    }

    /** A file message whose document is on the device now, for the room to open. */
    val documentReady = MutableLiveData<app.model.Message2>()

    fun onDocumentReady(message: app.model.Message2) = documentReady.setValue(message)

    fun onLinkCopied() = toastMessage.setValue(getString(id.co.velrotro.app.R.string.Toast_LinkCopied))

    fun onRetryFailed(error: Throwable) = handleThrowable(error)

    /** Saves the photos at [urls] to the shared pictures. */
    fun uploadImages(urls: List<String>) =
        saveToGallery(urls, "image/*", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

    /** Saves the videos at [urls] to the shared movies. */
    fun uploadVideos(urls: List<String>) =
        saveToGallery(urls, "video/*", android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI)

    /** Downloads each file in turn and copies it into [collection]; the save runs as [messageDisposable]. */
    private fun saveToGallery(urls: List<String>, mimeType: String, collection: android.net.Uri) {
        val resolver = getKoin().get<android.content.Context>().contentResolver
        val save = io.reactivex.Observable.fromIterable(urls)
            .concatMapSingle { fileTransferUseCase.downloadFile(it, false) }
            .doOnNext { file ->
                val values = android.content.ContentValues().apply {
                    put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                    put(android.provider.MediaStore.MediaColumns.MIME_TYPE, mimeType)
                }
                val uri = resolver.insert(collection, values)
                    ?: throw java.io.IOException("cannot create ${file.name} in the gallery")
                resolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
            }
            .ignoreElements()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnSubscribe { isProcessing.postValue(true) }
            .doFinally { isProcessing.postValue(false) }
            .subscribe(
                { toastMessage.postValue(getString(id.co.velrotro.app.R.string.Toast_SavedCounts).format(urls.size)) },
                { handleThrowable(it) },
            )
        messageDisposable = save
        save.addToViewModelComposite(this)
    }

    /** The message the room scrolls to (a reply's original, a search hit), with the message tapped if any. */
    val jumpTarget = MutableLiveData<Pair<app.model.Message2, app.model.Message2?>>()

    fun sendMessageReply(target: app.model.Message2, from: app.model.Message2?) = jumpTarget.setValue(target to from)

    /** The timer of the recording in progress (null when none); its latest tick tells how long it runs. */
    var recordingSubject: subjects.TickSubject<Long>? = null

    /** Drops the recording in progress: its timer ends, the recorder stops and its file is deleted. */
    fun cancelRecording() {
        recordingSubject?.let { if (!it.hasComplete() && !it.hasThrowable()) it.onError(id.co.velrotro.domain.model.exception.IgnoreException()) }
        recordingSubject = null
        recordingSession.recorder?.let { recorder ->
            runCatching { recorder.stop() }
            recorder.release()
        }
        recordingSession.recorder = null
        if (recordingSession.path.isNotEmpty()) java.io.File(recordingSession.path).delete()
        isRecording.postValue(false)
    }

    /** The actions the selected messages allow; the action mode's menu shows them. */
    val messageActions = MutableLiveData<chat.ui.model.MessageActions>()
    val actionModeState: androidx.lifecycle.LiveData<chat.ui.model.MessageActions> get() = messageActions

    val contactRepository: ContactInfoUseCase get() = contactInfoUseCase

    /** An unapproved contact's phone as the room shows it: masked when stored, else as given. */
    fun getValidPhoneNumber(phone: String): String = phoneNumberMasker.maskPhoneNumber(phone)?.let { (code, number) ->
        String.format(getString(id.co.velrotro.app.R.string.display_phone_number_format), code, number)
    } ?: phone

    /** Whether a file of the selection is being saved. */
    val saveLoading = MutableLiveData<Boolean>()

    fun onMessageCopied() = toastMessage.setValue(getString(id.co.velrotro.app.R.string.Toast_Copied))

    val stickerTabStore: StickerTabStore by lazy { StickerTabStore(getKoin().get()) }

    /** The sticker tab to open: the channel's saved one on the first load. */
    val chatRoomCount = MutableLiveData<Int>()

    /** The message the next one sent answers, while the reply row is open. */
    val replyMessage = MutableLiveData<app.model.Message2?>()

    /** Opens the reply to the message [clientMessageId] of the room [channelId]. */
    fun sendChannelReply(channelId: Int, clientMessageId: String) {
        chatUseCase.chatRepository.getMessageByClientId(channelId, clientMessageId)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ replyMessage.setValue(it as app.model.Message2) }, { handleThrowable(it) })
            .addToViewModelComposite(this)
    }

    /** Sends [messageType] to the room [channelId], answering the open reply if any, which then closes. */
    fun sendMedia(channelId: Int, messageType: chat.message.SendMessageData) {
        val replyId = replyMessage.value?.id
        replyMessage.setValue(null)
        chatUseCase.markAsRead(channelId, replyId, messageType)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({}, ContactBlockedErrorHandler(this))
            .addToViewModelComposite(this)
    }

    /** The room's detail and its loaded messages under the names the room's handlers read. */
    val currentChatRoomLive: androidx.lifecycle.LiveData<ChannelDetail> get() = currentChatRoom
    val chatRoomInfoLive: androidx.lifecycle.LiveData<PagedList<*>> get() = chatRoomInfo

    /** The room's detail fetched again (off the main thread). */
    fun onChatRoomRefreshed(detail: ChannelDetail) = currentChatRoom.postValue(detail)

    fun onChatRoomRefreshFailed(error: Throwable) = handleThrowable(error)

    /** The file of the sticker a reply quotes, for the reply preview row. */
    private val exportFile = MutableLiveData<java.io.File>()

    fun getExportFileLive(): androidx.lifecycle.LiveData<java.io.File> = exportFile

    /** Hands the quoted sticker's file to the reply preview row. */
    fun onExportFile(file: java.io.File) = exportFile.postValue(file)

    /** The signed-in user's chats (the current user), as the reply preview row reads it. */
    val userInfoUseCase: ChatInteractor get() = chatInteractor

    /** [phone] as the chat shows the number of a sender who is not a friend. */
    fun formatPhoneNumber(phone: String): String = getValidPhoneNumber(phone)

    /** The client ids of the messages selected in the room now; the selection's observer keeps them. */
    var selectedMessageIds: List<String> = emptyList()

    /** The messages picked for deletion go to the room (from any thread), which asks how to delete them. */
    fun onMessagesDeleted(messages: List<app.model.Message2>) =
        deletingResultLiveData.postValue(PretreatedDeletingResult(messages, chatUseCase.userRepository.getUserId()))

    /** Puts [text] on the clipboard (on the main thread). */
    fun copyToClipboard(text: String): io.reactivex.Completable = io.reactivex.Completable.fromAction {
        val context = getKoin().get<android.content.Context>()
        val clipboard = context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(text, text))
    }.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * Saves the documents of the selected file messages to the device. Without the storage
     * permission ([granted] false) it is Loading; a failed save is Idle; a done save is Ready with
     * the number of files saved.
     */
    fun saveDocByToolbar(granted: Boolean): kotlinx.coroutines.flow.Flow<UiState3> = kotlinx.coroutines.flow.flow {
        if (!granted) {
            emit(UiState3.Loading)
            return@flow
        }
        val saved = runCatching {
            val channelId = currentChatRoom.value!!.channelId
            val messages = chatUseCase.messageRepository.deleteMessages(channelId, selectedMessageIds).blockingGet()
                .filter { it.messageType == chat.message.MessageType.FileType }
            messages.forEach { io.reactivex.Completable.wrap(fileMessageUseCase.downloadFile(it)).blockingAwait() }
            messages.size
        }
        emit(saved.fold({ UiState3.Ready(it) }, { g50.a_2.a.e(it); UiState3.Idle }))
    }.flowOn(kotlinx.coroutines.Dispatchers.IO)

    /** The look-up of the selected messages' actions that runs now; a new selection disposes it. */
    var toolbarState: io.reactivex.disposables.Disposable? = null

    /** The room's message lookups and searches, under the name the search reads them by. */
    val repository: MessageUseCase get() = chatUseCase

    /** The room's file messages (documents), under the name the document send reads them by. */
    val messageRepository: app.chat2.FileMessageUseCase get() = fileMessageUseCase

    /** The local id of a document just stored as a pending message, for the room to have it uploaded and sent. */
    val documentSent = MutableLiveData<String>()

    /** The server id of the message the next one answers, taken once: the reply row closes. */
    fun consumePendingMessageId(): Long? {
        val id = replyMessage.value?.id
        replyMessage.setValue(null)
        return id
    }

    /**
     * Deletes [messages] for everyone in the room: the server deletes the ones it knows for all
     * members, then every copy is removed from the room's database.
     */
    fun deleteMessagesForEveryone(channelId: Int, messages: List<app.model.Message2>) {
        chatUseCase.sendMessages(channelId, messages)
            .subscribe({}, { handleThrowable(it) })
            .addToViewModelComposite(this)
    }

    /** Unblocks the room's contact [userId]; the room's input opens again once the server agrees. */
    fun unblockContact(userId: Int) {
        contactInfoUseCase.userRepository.unblockUser(userId)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribe({ isBlocked.setValue(false) }, { handleThrowable(it) })
            .addToViewModelComposite(this)
    }

    /**
     * Pages the messages of [channelId] from the database into [chatRoomInfo], newest first (a new
     * list whenever the stored messages change); the boundary callback fetches pages from the server.
     */
    fun loadMessages(channelId: Int) {
        object : androidx.paging.DataSource.Factory<pagekey.MessagePageKey, app.entity.MessageWithReplyMessage>() {
            override fun create() = id.co.velrotro.app.data.paging.MessageDataSource(channelId)
        }.map { it.message.toModel() }
            .toFlowable(20, boundaryCallback = app.paging.MessageBoundaryCallback(channelId, loader.PagingLoader(), io.reactivex.subjects.BehaviorSubject.create()), initialKey = pagekey.MessagePageKey.Start)
            .subscribe(OwnerInvokeFunction(this)::invoke) { handleThrowable(it) }
            .addToViewModelComposite(this)
    }

    /**
     * The messages of others that the room shows are read: stored as read up to the newest, and that one is reported
     * to the server by the read work (MaxTimestampUpdater schedules MessageReadWorker).
     */
    fun readMessages(channelId: Int, shown: List<*>) {
        val me = chatUseCase.userRepository.getUserId()
        val unread = shown.filterIsInstance<app.model.Message2>().filter { !it.isRead && it.id != null && it.senderId != me }
        if (unread.isEmpty()) return
        chatUseCase.chatRepository.observeUnreadCount(channelId, unread.maxOf { it.createdAt.time })
            .doOnComplete { app.chat2.MaxTimestampUpdater(channelId, chatUseCase, unread).run() }
            .subscribe({}, { handleThrowable(it, false) }).addToViewModelComposite(this)
    }

    /** Whether the signed-in user is in ghost mode (reading the room unseen); the room hides its status line then. */
    val isGhostMode = MutableLiveData<Boolean>()

    /** The channel of the room whose messages [loadMessages] pages. */
    val channelId = MutableLiveData<Int>()
}

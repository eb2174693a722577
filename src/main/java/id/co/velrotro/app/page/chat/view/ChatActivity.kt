package id.co.velrotro.app.page.chat.view

import org.koin.android.ext.android.inject
import app.action.addToViewModelComposite
import io.reactivex.rxkotlin.subscribeBy
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import id.co.velrotro.app.page.call.view.CallActivity
import app.callbacks2.ChatViewModel2
import app.model.CreateChannelRequest2
import app.model.Message2
import app.scan.KeyboardDismisser
import androidx.recyclerview.selection.DefaultSelectionTracker
import androidx.appcompat.view.ActionMode
import app.chat.ui.ChatListAdapter
import app.chat.ui.LaunchMediaPicker
import app.model.SearchResult
import app.selection.AlertDialog2
import app.sticker3.StickerPack
import app.utils.openAppSettings
import id.co.velrotro.app.R

/**
 * The chat room: the messages of one channel, the input bar with its sticker and attachment
 * panels, reply, search and selection. Opened through [Navigator] with the channel's request.
 */
class ChatActivity : BaseActivity() {

    val binding: ChatActivityBinding by lazy { ChatActivityBinding.inflate(layoutInflater) }
    val viewModel: ChatViewModel2 by lazy { ChatViewModelLookup(this).invoke() as ChatViewModel2 }
    val chatViewModel: ChatViewModel2 get() = viewModel
    val mainViewModel: ChatViewModel2 @JvmName("chatMainViewModel") get() = viewModel
    override fun getMainViewModel(): ChatViewModel2 = viewModel

    /** The channel shown, from the intent that opened the room. */
    lateinit var chatRoomInfo: CreateChannelRequest2
        @JvmName("chatRoomInfoValue") get
    val messageAdapter: ChatViewHost by lazy {
        ChatQualifiedDependencyLookup(this, ChatParamsProvider(this)).invoke() as ChatViewHost
    }
    lateinit var selectionTracker: DefaultSelectionTracker<String>
    lateinit var watcher: KeyboardDismisser
    val inputWatcher: KeyboardDismisser get() = watcher
    lateinit var externalLauncher: ActivityResultLauncher<Intent>

    var pendingMessage: Message2? = null
    var hasPendingSticker = false
    var videoCallEnabled = true
    var forwardMessageCount = 0
    var confirmDialog: AlertDialog? = null
    var alertDialog: AlertDialog? = null

    var searchKeyword = ""
    var isSearchActive = false
        private set
    /** Whether the in-room search bar is open (the chat info's search entry opens it). */
    val isSearchMode: Boolean get() = binding.dateLayout.visibility == View.VISIBLE
    var isLoading = false
    var initialized = false
    var initialMessage: Message2? = null
    val hasInitialMessage: Boolean get() = initialMessage != null
    var outerKeyword: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatRoomInfo = intent.getSerializableExtra(EXTRA_REQUEST) as CreateChannelRequest2
        forwardMessageCount = intent.getIntExtra(EXTRA_FORWARD_COUNT, 0)
        outerKeyword = intent.getStringExtra(EXTRA_KEYWORD)
        // A search hit opened here (NavigateToChat) is highlighted and scrolled to once the messages load (ChatAdapterDataObserver).
        initialMessage = intent.getSerializableExtra("key_message") as Message2?
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.title = chatRoomInfo.name
        watcher = KeyboardDismisser(binding.root)
        // Media picked from the gallery are checked and prepared, then handed on as chatMessages (CallbackDispatcher 16).
        @Suppress("UNCHECKED_CAST")
        externalLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            app.callback.CallbackDispatcher(16, this) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>)
        messageAdapter.callback = ChatMessageCallback(this)
        binding.recyclerChat.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        binding.recyclerChat.adapter = messageAdapter
        messageAdapter.registerAdapterDataObserver(app.chat.ui.ChatAdapterDataObserver(this))
        initialized = true
        @Suppress("UNCHECKED_CAST")
        viewModel.chatRoomInfoLive.observe(this) { messageAdapter.submitList(it as androidx.paging.PagedList<Message2>); viewModel.readMessages(chatRoomInfo.channelId, it) }
        viewModel.loadMessages(chatRoomInfo.channelId)
        observeRoom()
    }

    private var roomSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    private var stickerSubscription: io.reactivex.disposables.Disposable? = null

    override fun onDestroy() {
        roomSubscription?.dispose()
        stickerSubscription?.dispose()
        super.onDestroy()
    }

    /**
     * The room's detail, fetched as the room opens, sets up the header, the
     * input and the message selection; picked messages to delete ask how; the reply row follows
     * the message answered.
     */
    private fun observeRoom() {
        roomSubscription = viewModel.chatUseCase.fetchChatRoom(chatRoomInfo.roomId)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe({ viewModel.onChatRoomRefreshed(it) }, { viewModel.onChatRoomRefreshFailed(it) })
        viewModel.currentChatRoomLive.observe(this, app.chat.ui.ChatUiUpdater(this))
        viewModel.deletingResultLiveData.observe(this, app.chat.ui.ExpiryCheckAction(this))
        viewModel.replyMessage.observe(this, app.chat.ui.MessageBinder(this))
        // The downloaded sticker packs are the sticker panel's tabs, one page of stickers each.
        stickerSubscription = viewModel.stickerUseCase.stickerRepository.getStickerPacks().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ app.chat.ui.ChatListLoadedHandler(this)(it) }, { viewModel.handleThrowable(it) })
        // A document stored as a pending message is uploaded and sent by the media message service.
        // Prepared media open the caption screen (request 1010).
        viewModel.chatMessages.observe(this) { app.chat.ui.OpenEditCaptionAction(this).invoke(it) }
        // While a recording goes on the overlay shows its time; a recording done is stored as a voice message and sent.
        viewModel.isRecording.observe(this) { if (it) binding.recordingView.resetState() else binding.recordingView.visibility = View.GONE }
        viewModel.recordingDuration.observe(this) { binding.recordingView.setTime(it) }
        viewModel.recordedPath.observe(this) { sendVoice(it) }
        // A send to a contact the user blocked (or an action held while blocked) asks to unblock first.
        viewModel.isBlocked.observe(this) { if (it) AlertDialog2(this, app.chat.ui.UnblockDialogConfigurer(this)).show() }
        viewModel.blockedAction.observe(this) { AlertDialog2(this, app.chat.ui.UnblockDialogConfigurer(this)).show() }
        // A keyword typed in the search bar lists the room's messages holding it (SearchQueryHandler); its count shows in the bar.
        binding.plainInput.doOnTextChanged { text, _, _, _ -> text.toString().takeIf(app.chat.ui.NotCurrentFilter(this))?.let(app.chat.ui.SearchQueryHandler(this)) }
        binding.imageClearSearch.setOnClickListener { app.chat.ui.ClearSearchClickListener(this)(it) }
        viewModel.searchResult.observe(this) { app.chat.ui.SearchStateObserver(this)(it) }
        viewModel.searchResults.observe(this) { app.chat.ui.MessageListUpdater(this)(it) }
        viewModel.documentSent.observe(this) { id.co.velrotro.app.service.MediaMessageService.Launcher.start(this, chatRoomInfo.channelId, listOf(it)) }
        // "@" and part of a name typed in a group lists the members it matches; a picked one goes into the text as a mention.
        val mentions = MentionAdapter(app.chat.ui.MentionInserter(this))
        binding.recyclerMention.adapter = mentions
        viewModel.mentionResults.observe(this) { mentions.submitList(it.filterIsInstance<MentionAdapter.MentionMember>()); binding.recyclerMention.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE }
        binding.messageInput.doOnTextChanged { text, start, before, count -> app.chat.ui.MentionSearchHandler(this)(com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent.create(binding.messageInput, text!!, start, before, count)) }
        // A file message's document, downloaded, opens in the app the phone has for its type.
        viewModel.documentReady.observe(this) { m ->
            val url = (m.metadata as app.chat.message.DocumentContent).attachment.first().url
            val file = java.io.File(filesDir, "download/${m.channelId}/${m.clientMessageId}/" + url.substringAfterLast('/'))
            val uri = androidx.core.content.FileProvider.getUriForFile(this, "$packageName.provider", file)
            startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, contentResolver.getType(uri)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        }
    }

    /**
     * A permission the room asked for continues what asked for it once granted (6000 the file picker, 6001 the camera,
     * 6005 the place picker); refused, the room says so with a way to the app's settings.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val next: () -> Unit = when (requestCode) {
            6000 -> app.chat.ui.RequestGalleryPermissionAction(this)
            6001 -> app.chat.ui.LaunchCameraCapture(this)
            6005 -> app.chat.ui.RequestLocationPermissionAction(this)
            else -> return
        }
        if (grantResults.isNotEmpty() && grantResults.all { it == android.content.pm.PackageManager.PERMISSION_GRANTED }) next()
        else showPermissionDeniedAlert(getString(if (requestCode == 6005) R.string.AlertsContent_LocUsageAfterDenied else R.string.AlertsContent_StorageUsageAfterDenied))
    }

    /** A file picked after the attach button (request 1005) is copied under its own name and sent as a document. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The chat info's search entry (request 1008, LeaveClickListener / LeaveChatClickHandler) comes back to the room's search bar.
        if (requestCode == 1008 && resultCode == RESULT_OK) return openSearch()
        if (requestCode == 1010 && resultCode == RESULT_OK && data != null) return sendCaptionedMedia(data)
        // A contact picked in ShareContactActivity goes out as a contact card.
        if (requestCode == 1006 && resultCode == RESULT_OK && data != null) return viewModel.sendMedia(chatRoomInfo.channelId,
            chat.message.SendContactData(data.getSerializableExtra("key_contact_data") as app.model.Contact))
        // The place picked on the map (FetchAddressActivity, request 1007) goes out as a location message.
        if (requestCode == 1007 && resultCode == RESULT_OK && data != null) return (data.getSerializableExtra("key_location") as app.model.FetchLocationResult).let {
            viewModel.sendMedia(chatRoomInfo.channelId, chat.message.SendLocationData(app.chat.message.Location(it.latitude, it.longitude, it.address.orEmpty())))
        }
        val uri = data?.data
        if (requestCode != 1005 || resultCode != RESULT_OK || uri == null) return
        val name = (contentResolver.query(uri, arrayOf(android.provider.OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment!!).substringAfterLast('/')
        val file = java.io.File(cacheDir, "picked/${java.util.UUID.randomUUID()}/$name").apply { parentFile!!.mkdirs() }
        contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        app.chat.ui.MessageSendHandler(this).invoke(app.model.ValidDocumentResult(file, name))
    }

    /**
     * The media captioned in EditCaptionActivity are moved into their batch's folder and stored as one pending
     * message (FileMoveUploader); the media message service uploads and sends it under the batch's id.
     */
    private fun sendCaptionedMedia(data: Intent) {
        @Suppress("UNCHECKED_CAST")
        val media = data.getSerializableExtra("key_media_data_list") as List<app.model.ValidResult>
        val upload = app.chat2.FileMoveUploader(viewModel.chatUseCase, chatRoomInfo.channelId, viewModel.consumePendingMessageId())
        io.reactivex.Flowable.defer { upload(media) as io.reactivex.Flowable<String> }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeBy(onError = app.callbacks2.SaveDocumentErrorLogger, onNext = app.callbacks2.DocumentSentHandler(viewModel))
            .addToViewModelComposite(viewModel)
    }

    /**
     * The recorded file is stored as a pending AUDIO message of its length in seconds (AudioMessageSendTask); the
     * media message service uploads and sends it.
     */
    private fun sendVoice(path: String) {
        val clientMessageId = java.util.UUID.randomUUID().toString()
        val task = app.mapper.AudioMessageSendTask(path, viewModel.recordingSession.amplitude, chatRoomInfo.channelId,
            viewModel.chatUseCase.userRepository.getUser(), clientMessageId, null, viewModel.chatUseCase.chatRepository as id.co.velrotro.app.repository.ChatRepositoryImpl)
        io.reactivex.Completable.fromAction(task).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ id.co.velrotro.app.service.MediaMessageService.Launcher.start(this, chatRoomInfo.channelId, listOf(clientMessageId)) }, { viewModel.handleThrowable(it) })
            .addToViewModelComposite(viewModel)
    }

    /** Whether a hit of the search is picked (SearchKeywordHandler); a new keyword clears it. */
    fun setSearchActive(active: Boolean) {
        isSearchActive = active
    }

    /** Shows the in-room search bar and its hit list, the search field taking the input. */
    fun openSearch() {
        binding.dateLayout.visibility = View.VISIBLE
        binding.mediaList.visibility = View.VISIBLE
        binding.plainInput.requestFocus()
    }

    /** Hides the search bar and its hits; the messages lose the keyword's highlight. */
    fun closeSearch() {
        setSearchActive(false)
        searchKeyword = ""
        binding.dateLayout.visibility = View.GONE
        binding.mediaList.visibility = View.GONE
        messageAdapter.searchState = Pair(false, "")
        messageAdapter.notifyDataSetChanged()
    }

    fun setStickerPanelVisible(visible: Boolean) {
        binding.layoutSticker.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOthersPanelVisible(visible: Boolean) {
        binding.layoutOthers.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The sticker panel takes the place of the other panel. */
    fun showStickerPanel() {
        setOthersPanelVisible(false)
        setStickerPanelVisible(true)
    }

    /** Back closes an open panel or the search first, then the room. */
    fun navigateBack() {
        when {
            binding.layoutSticker.visibility == View.VISIBLE -> setStickerPanelVisible(false)
            binding.layoutOthers.visibility == View.VISIBLE -> setOthersPanelVisible(false)
            isSearchMode -> closeSearch()
            else -> finish()
        }
    }

    override fun onBackPressed() = navigateBack()

    fun showNoConnectionAlert() = showNoConnectDialog()

    /** Opens the call screen dialling this room's channel, as a video or a voice call. */
    fun startCall(isVideo: Boolean) =
        startActivity(CallActivity.newIntent(this, chatRoomInfo.channelId, CallActivity.Action.DIAL, isVideo))

    fun fadeOutHint() {
        binding.subtitleText.animate().cancel()
        binding.subtitleText.animate().alpha(0f).start()
    }

    fun handleKeyboardHidden() = shrinkChatHeight(this)

    /** The hits of the in-room search for the keyword typed last. */
    var stickerPanel: ChatListAdapter? = null

    /** The selection's action mode while one is open. */
    var stateHolder: ActionMode? = null

    fun scrollChatToTop() = scrollChatToTop(this)

    fun shrinkChatHeight() = shrinkChatHeight(this)

    /** Asks photos or videos, as the caption screen's chooser does: its photo row opens the photo picker, its video row the video picker. */
    fun onGalleryClick() = GalleryChooserDialog().also { it.listener = GalleryChooserDialog.Listener(); it.onImageClick = LaunchMediaPicker(this)
        it.onVideoClick = app.chat.ui.LaunchFilePicker(this) }.show(supportFragmentManager, "GalleryChooser")

    /** Shows the search position as "hit/total" ("disable" when the total is not known). */
    fun updateSearchCounter() {
        val count = viewModel.searchResult.value as? SearchResult.SearchKeywordCount
        binding.countText.text = "${viewModel.selectedIndex + 1}/" + (count?.count?.toString() ?: "disable")
    }

    /** One tab per sticker pack, tagged with its position; the tab picked last stands out. */
    fun updateStickerTabs(packs: List<StickerPack>) {
        val tabs = binding.tabLayout
        if (tabs.tabCount != packs.size) {
            tabs.removeAllTabs()
            packs.forEachIndexed { index, pack -> tabs.addTab(tabs.newTab().setTag(index).setText(pack.name), false) }
        }
        // The pager made the tabs (setupWithViewPager): each gets its position, its pack's name and its tab icon.
        val stickers: app.repository.StickerStore by inject()
        packs.forEachIndexed { index, pack -> tabs.getTabAt(index)?.setTag(index)?.setText(pack.name)?.setIcon(android.graphics.drawable.Drawable.createFromPath(stickers.getStickerFile(pack.id).path)) }
        val selected = viewModel.selectedStickerTab.value
        for (index in 0 until tabs.tabCount) {
            tabs.getTabAt(index)?.view?.alpha = if (tabs.getTabAt(index)?.tag == selected) 1f else 0.5f
        }
    }

    /** Tells that a permission was refused, with a way to the app's settings. */
    fun showPermissionDeniedAlert(message: String) = AlertDialog2(this) {
        this.message = message
        positiveText = getString(R.string.AlertsBtn_Settings)
        onPositive = { openAppSettings() }
        negativeText = getString(R.string.AlertsBtn_Cancel)
        showNegativeButton = true
    }.show()

    companion object Navigator {
        const val DEFAULT_FLAG = 0
        private const val EXTRA_REQUEST = "create_channel_request"
        private const val EXTRA_FORWARD_COUNT = "forward_message_count"
        private const val EXTRA_KEYWORD = "key_outer_keyword"

        fun createIntent(context: Context, request: CreateChannelRequest2, forwardMessageCount: Int = 0): Intent =
            Intent(context, ChatActivity::class.java)
                .putExtra(EXTRA_REQUEST, request)
                .putExtra(EXTRA_FORWARD_COUNT, forwardMessageCount)

        fun startChat(context: Context, request: CreateChannelRequest2, forwardMessageCount: Int = 0) =
            context.startActivity(createIntent(context, request, forwardMessageCount))

        fun start(context: Context, request: CreateChannelRequest2) = startChat(context, request)

        /** Whether the newest message (position 0 of the reversed list) is scrolled out of view. */
        fun isNotAtTop(activity: ChatActivity): Boolean =
            (activity.binding.recyclerChat.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0

        fun scrollChatToTop(activity: ChatActivity) = activity.binding.recyclerChat.scrollToPosition(0)

        /** The list wraps its content again, so a short chat sits above the input bar. */
        fun shrinkChatHeight(activity: ChatActivity) {
            val params = activity.binding.recyclerChat.layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            activity.binding.recyclerChat.layoutParams = params
        }

        fun jumpToPosition(activity: ChatActivity, manager: LinearLayoutManager, position: Int, jumpType: Int) {
            manager.scrollToPositionWithOffset(position, 0)
            activity.messageAdapter.notifyItemChanged(position)
        }
    }

    /** The screen's analytics trackers (the info button logs through `analytics2.tracker()`). */
    val analytics2: app.analytics.AnalyticsProvider by inject()

    /** The room's analytics lookups: the channel and contact of an event. */
    val screenTracker: app.analytics2.ChatInfoTracker by inject()

    /** The media message service while the room is bound to it (onStart to onStop). */
    var messageCallback: app.service.message.MessageCallback? = null
    private val mediaServiceConnection = object : android.content.ServiceConnection {
        override fun onServiceConnected(name: android.content.ComponentName?, binder: android.os.IBinder?) {
            messageCallback = (binder as? id.co.velrotro.app.service.MediaMessageService.LocalBinder)?.service
        }

        override fun onServiceDisconnected(name: android.content.ComponentName?) {
            messageCallback = null
        }
    }

    override fun onStart() {
        super.onStart()
        bindService(Intent(this, id.co.velrotro.app.service.MediaMessageService::class.java), mediaServiceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        unbindService(mediaServiceConnection)
        messageCallback = null
        super.onStop()
    }

    /** While the room is in front, pushes of its chat show no notification (ChatMessageNotificationHandler reads the open channel). */
    override fun onResume() {
        super.onResume()
        app.session.ViewModelResolver.currentChannelId = chatRoomInfo.channelId
    }

    override fun onPause() {
        app.session.ViewModelResolver.currentChannelId = null
        super.onPause()
    }

    /** A message the view model points at is scrolled to when the room holds it. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        chatViewModel.jumpTarget.observe(this) { (target, _) ->
            val position = messageAdapter.currentList?.indexOfFirst { it?.clientMessageId == target.clientMessageId } ?: -1
            if (position >= 0) jumpToPosition(this, binding.recyclerChat.layoutManager as LinearLayoutManager, position, 0)
        }
    }

    /** Swipe-to-reply on the message list; detached while the input is blocked. */
    val mentionAdapter: Lazy<androidx.recyclerview.widget.ItemTouchHelper> = lazy {
        androidx.recyclerview.widget.ItemTouchHelper(app.chat.swipe.ReplySwipeCallback(this, MediaSelectListener(this)))
    }

    /** Whether the input is blocked; true until the first room detail wires the selection. */
    var isInputBlocked = true
    /** The room's analytics, as the selection's actions log their events. */
    val analytics: app.analytics.AnalyticsProvider @JvmName("chatAnalytics") get() = analytics2

    /** Work of the room that ends with the screen. */
    val coroutineScope: kotlinx.coroutines.CoroutineScope get() = lifecycleScope
    /** The pending hide of the link preview, posted on the list. */
    var linkPreviewTask: Runnable? = null
    /** The bound media message service, told which messages the room drops. */
    val mediaService: app.service.message.MessageCallback? get() = messageCallback
    fun getChatRoomInfo(): CreateChannelRequest2 = chatRoomInfo
    fun isNotAtTop(): Boolean = isNotAtTop(this)

    /** The screen's analytics, under the name the room's menu reads them by. */
    val analyticsManager: app.analytics.AnalyticsProvider get() = analytics2

    /** Once the room's layout is set, the input bar's send button sends the typed text, the call button opens the call menu, the camera button the camera and the sticker panel's add button the sticker packs. */
    override fun onContentChanged() {
        super.onContentChanged()
        binding.sendButton.setOnClickListener { app.chat.ui.ChatMenuClickListener(this, 1).accept(it) }
        binding.imageAudioCall.setOnClickListener { app.chat.ui.ChatMenuClickListener(this, 3).accept(it) }
        binding.cameraButton.setOnClickListener { app.chat.ui.LaunchCameraCapture(this).invoke() }
        binding.attachButton.setOnClickListener { app.chat.ui.RequestGalleryPermissionAction(this).invoke() }
        binding.galleryButton.setOnClickListener { app.chat.ui.ChatActivityConsumer(this, 0).accept(it) }
        binding.contactButton.setOnClickListener { app.chat.ui.ChatMenuClickListener(this, 2).accept(it) }
        binding.locationButton.setOnClickListener { app.chat.ui.RequestLocationPermissionAction(this).invoke() }
        binding.emojiButton.setOnClickListener { app.chat.ui.ChatActivityConsumer(this, 1).accept(it) }
        binding.imageAddSticker.setOnClickListener { app.chat.ui.ChatMenuClickListener(this, 0).accept(it) }
        // Held, the record button records a voice message; the overlay's send and cancel reach RecordingListener.
        binding.recordButton.setOnTouchListener { _, event -> app.chat.ui.RecordTouchHandler(this).invoke(event); true }
        binding.recordingView.setCallback(RecordingListener(this))
    }
}

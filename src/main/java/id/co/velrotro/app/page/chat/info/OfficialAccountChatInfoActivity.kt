/*
 * Shows the chat-info screen for an official-account channel whose id comes from the launching
 * intent. onCreate binds the layout by hand, wires click listeners and view-model observers to
 * helper objects built around this activity, starts the shared-media fetch, sets up the
 * four-column media grid, and loads contacts and channels for the same id. onStart logs a
 * page-view event, onResume reloads shared media, and scroll changes show or hide the toolbar
 * nickname. Tapping a shared-media item logs an analytics event, then opens a preview screen or
 * the full shared-media screen, depending on the item's subtype.
 */
package id.co.velrotro.app.page.chat.info

import app.action.addToViewModelComposite
import app.action.throttleClicks
import app.analytics2.ChatInfoTracker
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.r0
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import bindings.ActivityOaChatInfoBinding
import bindings.NicknameBinding
import bindings.RecyclerTabBinding
import bindings.SingleTextBinding
import views.ViewLookup
import app.chatinfo.AvatarClickListener
import app.chatinfo.BlockClickListener
import app.chatinfo.ChatInfoAdapter
import app.chatinfo.ChatInfoStateRenderer
import chatinfo.ClearHistoryClickListener
import app.chatinfo.LeaveClickListener
import app.chatinfo.MuteToggleClickListener
import app.chatinfo.OpenReportDialogClickListener
import app.chatinfo.ProfileAvatarUpdater
import app.chatinfo.ProfileClickListener
import app.chatinfo.ProfileHeaderRenderer
import app.chatinfo.SharedMediaSpanSizeLookup
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import id.co.velrotro.app.R
import id.co.velrotro.app.page.preview.v2.PreviewMediaMessageActivity
import id.co.velrotro.app.page.shared_media.SharedMediaActivity
import id.co.velrotro.app.page.shared_media.SharedMediaItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import rxutil.subscribeWithErrorHandler
import app.data.sharedmedia.GridSpacingDecoration
import app.data.sharedmedia.SharedMediaAdapter
import app.utils.StatusBarHelper
import app.util.DimensionUtils
import app.chat.actions.ChatInfoViewModel
import app.chat.actions.CrashIgnoringLogger

class OfficialAccountChatInfoActivity : BaseActivity() {

    /**
     * Resolved through Koin's viewModel delegate, so the instance is scoped to this activity's
     * view-model store rather than created per call.
     */
    private val viewModel by viewModel<ChatInfoViewModel>()

    /**
     * Inflated on first access, which happens in onCreate via setContentView; every later use
     * shares this one instance.
     */
    val binding by lazy {
        inflateBinding()
    }

    /**
     * Read once on first access and cached; it is -1 when the extra is absent, and that -1 is then
     * passed to every load and analytics call.
     */
    val channelId by lazy {
        intent.getIntExtra("key_channel_id", -1)
    }

    val chatInfoAnalytics: ChatInfoTracker by inject()

    /**
     * Must exist before sharedMediaAdapter is resolved; because inject is lazy and first used in
     * onCreate, declaration order already guarantees it.
     */
    private val clickHandler: (SharedMediaItem) -> Unit = {
        sharedMediaClickHandler(it)
    }

    /**
     * Koin builds the adapter with clickHandler as its parameter, so every item tap ends up in
     * sharedMediaClickHandler.
     */
    private val sharedMediaAdapter by inject<SharedMediaAdapter> {
        parametersOf(
            clickHandler
        )
    }

    /**
     * Handed to the members adapter; each invocation calls loadInfoAction and returns the Job it
     * launches.
     */
    private val profileEventProvider = {
        loadInfoAction()
    }

    private val membersAdapter by inject<ChatInfoAdapter> {
        parametersOf(
            this.profileEventProvider
        )
    }

    /** The two adapters as the state renderer reads them. */
    val sharedMediaAdapterLazy: Lazy<SharedMediaAdapter> get() = lazyOf(sharedMediaAdapter)
    /**
     * lazyOf wraps an already-evaluated value, so reading this getter resolves the injected
     * adapter immediately and returns a new Lazy on every read.
     */
    internal val membersAdapterLazy: Lazy<ChatInfoAdapter> get() = lazyOf(membersAdapter)

    // Scroll distance at which the cover image has moved behind the toolbar.
    private val scrollThreshold by lazy {
        // Example: cover bottom 600 px and toolbar bottom 200 px give a threshold of 400. It is
        // computed at the first scroll event, after layout, and is not recomputed afterwards.
        binding.imageCover.bottom - binding.toolbar.bottom
    }

    /**
     * The property's default JVM getter would be getMainViewModel and clash with the override
     * below, so it is renamed.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: ChatInfoViewModel get() = viewModel

    override fun getMainViewModel(): ChatInfoViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarHelper.configure(this, false)

        setContentView(binding.root)

        // The tree observer fires on every scroll change, so toolbar visibility is re-evaluated
        // continuously while scrolling.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener { updateToolbarVisibility() }

        binding.viewRootError.root.throttleClicks(this, MuteToggleClickListener(this))

        // One renderer is reused for every state emission; observe(this) ties delivery to this
        // activity's lifecycle.
        val stateRenderer = ChatInfoStateRenderer(this)
        mainViewModel.state.observe(this) { stateRenderer.invoke(it) }
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.imageReportMenu.throttleClicks(this, OpenReportDialogClickListener(this))

        binding.imageAvatarInContainer.throttleClicks(this, AvatarClickListener(this))

        binding.layoutProfile.throttleClicks(this, ProfileClickListener(this))

        binding.layoutMute.throttleClicks(this, BlockClickListener(this))

        binding.layoutSearch.throttleClicks(this, LeaveClickListener(this))

        val headerRenderer = ProfileHeaderRenderer(this)
        mainViewModel.chatInfo.observe(this) { headerRenderer.invoke(it) }

        val chatInfoViewModel = mainViewModel
        val id = channelId
        val sharedMediaUseCase = chatInfoViewModel.sharedMediaUseCase
        // The offset is reset before the fetch below is created and subscribed.
        sharedMediaUseCase.mediaOffset.set(-1L)
        // Errors go to CrashIgnoringLogger instead of propagating, and the subscription is added
        // to the view model's composite rather than held by the activity.
        sharedMediaUseCase.repository.fetchSharedMedia(id)
            .subscribeWithErrorHandler(CrashIgnoringLogger)
            .addToViewModelComposite(chatInfoViewModel)

        binding.recyclerViewSharedMedia.run {
            // Four spans per row; the lookup decides how many spans each item takes, and the
            // decoration below must use the same column count of 4.
            layoutManager = GridLayoutManager(this@OfficialAccountChatInfoActivity, 4).apply {
                spanSizeLookup = SharedMediaSpanSizeLookup(this@OfficialAccountChatInfoActivity)
            }
            adapter = sharedMediaAdapter
            // Both dp values are converted to pixels for the current density; for example, at
            // density 3 they become 3 px and 24 px.
            addItemDecoration(
                GridSpacingDecoration(
                    4,
                    DimensionUtils.dpToPx(this@OfficialAccountChatInfoActivity, 1),
                    DimensionUtils.dpToPx(this@OfficialAccountChatInfoActivity, 8)
                )
            )
        }

        binding.viewSharedMediaTitle.throttleClicks(this, ClearHistoryClickListener(this))

        val avatarUpdater = ProfileAvatarUpdater(this)
        mainViewModel.contactsState.observe(this) { avatarUpdater.invoke(it) }

        (binding.viewOAProfile.firstView as RecyclerView).adapter = membersAdapter

        // Both loads use the same channel id, including -1 when the extra was missing.
        mainViewModel.loadContacts(channelId)

        mainViewModel.loadChannels(channelId)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate has already started a
        // fetch.
        mainViewModel.loadSharedMedia(channelId)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so each return to this screen logs another page view.
        val tracker = chatInfoAnalytics
        val contact = tracker.loadChannel(channelId)
        // Keys are added only when their data exists; if loadChannel returns null, the event is
        // logged with an empty map.
        val map = mutableMapOf<String, Any?>()
        contact?.channelDetailType?.let { type ->
            map["chat_room_type"] = ChatInfoTracker.chatRoomTypeOf(type)
        }
        contact?.getDirectContact()?.let {
            map["is_official_account"] = it.isRegularUser()
            map["is_friend"] = it.isFriend()
        }
        tracker.eventTracker.logEvent("Chat_Info_PageView", map)
    }

    // Inflates the layout and binds its views, failing on any missing required view.
    private fun inflateBinding(): ActivityOaChatInfoBinding {
        // Inflated without a parent; setContentView attaches it afterwards.
        val view = layoutInflater.inflate(R.layout.activity_oa_chat_info, null, false)
        val groupOnlineData = requireChildView<Group>(view, R.id.groupOnlineData)
        val imageAvatarInContainer = requireChildView<AppCompatImageView>(view, R.id.imageAvatarInContainer)
        val imageCover = requireChildView<ImageView>(view, R.id.imageCover)
        val imageMute = requireChildView<AppCompatImageView>(view, R.id.imageMute)
        // The result is discarded, but the lookup still makes inflation throw if this view is
        // missing from the layout.
        requireChildView<AppCompatImageView>(view, R.id.imageProfile)
        val imageReportMenu = requireChildView<AppCompatImageView>(view, R.id.imageReportMenu)
        requireChildView<AppCompatImageView>(view, R.id.imageSearch)
        requireChildView<ImageView>(view, R.id.imageShareMediaArrow)
        val layoutMute = requireChildView<View>(view, R.id.layoutMute)
        val layoutProfile = requireChildView<View>(view, R.id.layoutProfile)
        val layoutSearch = requireChildView<View>(view, R.id.layoutSearch)
        // Assumes the layout's root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        val root = view as ConstraintLayout
        val recyclerViewSharedMedia = requireChildView<RecyclerView>(view, R.id.recyclerViewSharedMedia)
        val scrollView = requireChildView<NestedScrollView>(view, R.id.scrollView)
        requireChildView<TabLayout>(view, R.id.tabSharedMedia)
        val textMute = requireChildView<AppCompatTextView>(view, R.id.textMute)
        requireChildView<AppCompatTextView>(view, R.id.textProfile)
        requireChildView<AppCompatTextView>(view, R.id.textSearch)
        val textSubtitleInContainer = requireChildView<TextView>(view, R.id.textSubtitleInContainer)
        val toolbar = requireChildView<MaterialToolbar>(view, R.id.toolbar)
        requireChildView<ConstraintLayout>(view, R.id.toolbarContent)
        val viewNicknameInContainer =
            NicknameBinding.bind(requireChildView<View>(view, R.id.viewNicknameInContainer))
        val viewNicknameInToolbar =
            NicknameBinding.bind(requireChildView<View>(view, R.id.viewNicknameInToolbar))
        val viewOAProfileRoot = requireChildView<View>(view, R.id.viewOAProfile)
        // These lookups search only inside the included profile view, not the whole layout.
        val recyclerViewBasicInfo = requireChildView<RecyclerView>(viewOAProfileRoot, R.id.recyclerViewBasicInfo)
        val tabBasicInfo = requireChildView<TabLayout>(viewOAProfileRoot, R.id.tabBasicInfo)
        val viewOAProfile = RecyclerTabBinding(
            viewOAProfileRoot as ConstraintLayout,
            recyclerViewBasicInfo,
            tabBasicInfo,
            3
        )
        val viewRootErrorRoot = requireChildView<View>(view, R.id.viewRootError)
        val textError = requireChildView<TextView>(viewRootErrorRoot, R.id.textError)
        val viewRootError = SingleTextBinding(viewRootErrorRoot as ConstraintLayout, textError, 0)
        val viewSharedMediaTitle = requireChildView<View>(view, R.id.viewSharedMediaTitle)
        return ActivityOaChatInfoBinding(
            root,
            groupOnlineData,
            imageAvatarInContainer,
            imageCover,
            imageMute,
            imageReportMenu,
            layoutMute,
            layoutProfile,
            layoutSearch,
            recyclerViewSharedMedia,
            scrollView,
            textMute,
            textSubtitleInContainer,
            toolbar,
            viewNicknameInContainer,
            viewNicknameInToolbar,
            viewOAProfile,
            viewRootError,
            viewSharedMediaTitle
        )
    }

    /**
     * Unlike a missing view, which throws NullPointerException, a found view of the wrong type
     * fails the cast with ClassCastException. The message uses the full resource name in
     * package:type/entry form.
     */
    private inline fun <reified T : View> requireChildView(parent: View, id: Int): T =
        ViewLookup.find(parent, id) as T?
            ?: throw NullPointerException(
                "Missing required view with ID: " + (parent.resources.getResourceName(id))
            )

    private fun updateToolbarVisibility() {
        // With a threshold of 400, scrollY 399 hides the toolbar nickname and scrollY 400 shows
        // it.
        val scrolledPastCover = binding.scrollView.scrollY >= scrollThreshold
        binding.viewNicknameInToolbar.root.isVisible = scrolledPastCover
    }

    private fun loadInfoAction(): Job = lifecycleScope.launch {
        delay(100)
    }

    private fun sharedMediaClickHandler(item: SharedMediaItem) {
        // A fresh map is built for each tap, and the event is logged before any navigation
        // happens.
        val map = LinkedHashMap<String, Any?>()
        val contact = chatInfoAnalytics.loadChannel(channelId)
        contact?.channelDetailType?.let { type ->
            map["chat_room_type"] = ChatInfoTracker.chatRoomTypeOf(type)
        }
        contact?.getDirectContact()?.let {
            r0.f(it, map, "is_official_account")
        }
        chatInfoAnalytics.eventTracker.logEvent("Chat_Info_clickSharedMedia", map)

        // Subtypes not listed here fall through to else, so only the event is logged.
        when (item) {
            is SharedMediaItem.EmptyItem -> {
                lifecycleScope.launch {
                    startChatActivity()
                }
            }

            is SharedMediaItem.ImageItem -> {
                // Requires a non-null message id; a null id throws before the preview is started.
                PreviewMediaMessageActivity.Launcher.start(
                    this@OfficialAccountChatInfoActivity,
                    PreviewMediaMessageActivity.MediaParams(
                        item.message.id!!,
                        channelId,
                        item.image.url
                    ),
                )
            }

            is SharedMediaItem.LoadingItem -> {
                // Opens the full shared-media screen for the current channel.
                SharedMediaActivity.Launcher.start(this@OfficialAccountChatInfoActivity, channelId = channelId)
            }
            is SharedMediaItem.VideoItem -> {
                // Same precondition as the image branch, with the video URL passed instead of the
                // image URL.
                PreviewMediaMessageActivity.Launcher.start(
                    this@OfficialAccountChatInfoActivity,
                    PreviewMediaMessageActivity.MediaParams(
                        item.message.id!!,
                        channelId,
                        item.video.url
                    ),
                )
            }
            else -> Unit
        }
    }

    private suspend fun startChatActivity() = coroutineScope {
        delay(100)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}

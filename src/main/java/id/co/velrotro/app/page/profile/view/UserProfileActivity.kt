/*
 * Shows a chat's profile screen with a collapsing header, action rows, a shared-media grid and
 * analytics events, for the channel id passed in the launch intent. The view binding is built
 * lazily by hand from the inflated layout and is first forced in onCreate. onCreate then wires
 * click handlers and LiveData observers to the view model, resets shared-media paging and starts
 * the first fetch. onResume reloads shared media each time the screen returns to the foreground.
 * onStart sends a page-view event, and the header content fades as the app bar collapses.
 */
package id.co.velrotro.app.page.profile.view

import announce.list.ActionDispatcher
import app.analytics2.ChatInfoTracker
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import aw.h
import app.base.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import app.binding.CollapsingHeaderBinding
import app.binding.MediaManagementBinding
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.debounceOneSecond
import app.action.throttleClicksInActivityDefault
import app.action.whenLaidOut
import id.co.velrotro.app.R
import id.co.velrotro.app.page.preview.v2.PreviewMediaMessageActivity
import id.co.velrotro.app.page.shared_media.SharedMediaActivity
import id.co.velrotro.app.page.shared_media.SharedMediaItem
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.data.sharedmedia.GridSpacingDecoration
import app.data.sharedmedia.SharedMediaAdapter
import app.chatinfo.sheet.AvatarClickHandler
import app.chatinfo.sheet.ClearChatClickHandler
import app.chatinfo.sheet.ContactInfoClickHandler
import app.chatinfo.sheet.ContentPaddingAdjuster
import app.chatinfo.sheet.ErrorToastHandler
import app.chatinfo.sheet.LeaveChatClickHandler
import app.chatinfo.sheet.OpenOptionsDialogClick
import app.chatinfo.sheet.ProfileUpdateHandler
import app.chatinfo.sheet.SharedMediaClickListener
import app.chatinfo.sheet.SharedMediaListObserver
import app.chatinfo.sheet.UserProfileSpanSizeLookup
import app.util.dpToPx
import app.chat.actions.ChatInfoViewModel
import app.chat.actions.CrashIgnoringLogger

class UserProfileActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener {
    val viewModel: ChatInfoViewModel by viewModel()

    override fun getMainViewModel() = viewModel

    /**
     * Each lookup first stores its id in id, so if findChildViewById returns null the early return
     * leaves that id behind and the error names the exact missing view. The collapsing toolbar,
     * imageProfile, imageSearch, textProfile and textSearch are only checked for presence and are
     * not kept in the binding.
     */
    val binding: CollapsingHeaderBinding by lazy<CollapsingHeaderBinding> {
        val rootView = layoutInflater.inflate(R.layout.activity_user_profile, null, false)
        // Id of the view being looked up, reported when it is missing
        var id = R.id.appbarLayout
        run bind@{
            val appBar = ViewBindings.findChildViewById<AppBarLayout>(rootView, R.id.appbarLayout)
                ?: return@bind
            id = R.id.collapsing_toolbar
            ViewBindings.findChildViewById<CollapsingToolbarLayout>(rootView, R.id.collapsing_toolbar)
                ?: return@bind
            id = R.id.container
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.container)
                ?: return@bind
            id = R.id.imageAvatarInContainer
            val imageAvatarInContainer =
                ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.imageAvatarInContainer)
                    ?: return@bind
            id = R.id.imageBackInContainer
            val imageBackInContainer =
                ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.imageBackInContainer)
                    ?: return@bind
            id = R.id.imageMute
            val imageMute = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.imageMute)
                ?: return@bind
            id = R.id.imageProfile
            ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.imageProfile)
                ?: return@bind
            id = R.id.imageReportMenu
            val imageReportMenu =
                ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.imageReportMenu)
                    ?: return@bind
            id = R.id.imageSearch
            ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.imageSearch)
                ?: return@bind
            id = R.id.layoutMute
            val layoutMute = ViewBindings.findChildViewById<View>(rootView, R.id.layoutMute)
                ?: return@bind
            id = R.id.layoutProfile
            val layoutProfile = ViewBindings.findChildViewById<View>(rootView, R.id.layoutProfile)
                ?: return@bind
            id = R.id.layoutSearch
            val layoutSearch = ViewBindings.findChildViewById<View>(rootView, R.id.layoutSearch)
                ?: return@bind
            // A plain cast, so a layout whose root is not a CoordinatorLayout fails here with a
            // ClassCastException rather than with the missing-view error.
            val rootLayout = rootView as CoordinatorLayout
            id = R.id.scrollView
            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(rootView, R.id.scrollView)
                ?: return@bind
            id = R.id.textMute
            val textMute = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.textMute)
                ?: return@bind
            id = R.id.textProfile
            ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.textProfile)
                ?: return@bind
            id = R.id.textSearch
            ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.textSearch)
                ?: return@bind
            id = R.id.textSubtitleInContainer
            val textSubtitleInContainer =
                ViewBindings.findChildViewById<TextView>(rootView, R.id.textSubtitleInContainer)
                    ?: return@bind
            id = R.id.textTitleInContainer
            val textTitleInContainer =
                ViewBindings.findChildViewById<TextView>(rootView, R.id.textTitleInContainer)
                    ?: return@bind
            id = R.id.viewSharedMediaAbstract
            val viewSharedMediaAbstract =
                ViewBindings.findChildViewById<View>(rootView, R.id.viewSharedMediaAbstract)
                    ?: return@bind
            return@lazy CollapsingHeaderBinding(
                rootLayout,
                appBar,
                contentLayout,
                imageAvatarInContainer,
                imageBackInContainer,
                imageMute,
                imageReportMenu,
                layoutMute,
                layoutProfile,
                layoutSearch,
                scrollView,
                textMute,
                textSubtitleInContainer,
                textTitleInContainer,
                MediaManagementBinding.bindSharedMedia(viewSharedMediaAbstract),
            )
        }
        // Reached only when some lookup returned null; a complete layout returns from the lazy
        // block above and never gets here.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Falls back to -1 when the intent carries no "key_channel_id" extra, and that -1 is then used
     * for every load and tracking call.
     */
    val channelId: Int by lazy {
        intent.getIntExtra("key_channel_id", -1)
    }

    val chatInfoRepository: ChatInfoTracker by inject()

    /**
     * The delegate resolves on first access in onCreate, after the constructor has set
     * sharedMediaClickListener. The adapter therefore receives a non-null listener even though the
     * listener is declared below it.
     */
    val mediaAdapter: SharedMediaAdapter by inject {
        parametersOf(sharedMediaClickListener)
    }

    /**
     * Logs a click event first, then acts on the item type. Image and video items open the preview
     * with the message id, which throws if that id is null. The remaining cases reload after an
     * error flash, open the full shared-media list, or do nothing.
     */
    @JvmField
    val sharedMediaClickListener: (SharedMediaItem) -> Unit = { item ->
        val tracker = chatInfoRepository
        val properties = LinkedHashMap<String, Any>()
        val channel = tracker.loadChannel(channelId)
        if (channel != null) {
            // chat_room_type is added only when the channel exists and has a detail type;
            // otherwise the event is sent without it.
            val type = channel.channelDetailType
            if (type != null) {
                properties["chat_room_type"] = ChatInfoTracker.chatRoomTypeOf(type)
            }
        }
        if (channel != null) {
            val contact = channel.getDirectContact()
            if (contact != null) {
                properties["is_official_account"] = contact.isOfficialAccount()
            }
        }
        tracker.eventTracker.trackEventWithProperties("Chat_Info_clickSharedMedia", properties)
        when (item) {
            is SharedMediaItem.ImageItem -> {
                PreviewMediaMessageActivity.Launcher.start(
                    this,
                    PreviewMediaMessageActivity.MediaParams(
                        item.message.id!!,
                        channelId,
                        item.image.url,
                    ),
                )
            }
            is SharedMediaItem.VideoItem -> {
                PreviewMediaMessageActivity.Launcher.start(
                    this,
                    PreviewMediaMessageActivity.MediaParams(
                        item.message.id!!,
                        channelId,
                        item.video.url,
                    ),
                )
            }
            is SharedMediaItem.EmptyItem -> {
                // The launch is tied to the activity lifecycle, so if the screen is destroyed
                // during the delay the reload does not run.
                lifecycleScope.launch {
                    // Show error state temporarily
                    viewModel.sharedMediaState.value = listOf(SharedMediaItem.ErrorItem)
                    // After 1.5 seconds, reload
                    delay(1500L)
                    viewModel.loadSharedMedia(channelId)
                }
            }
            is SharedMediaItem.LoadingItem -> {
                SharedMediaActivity.start(this, channelId)
            }
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is forced here, so a missing view throws during onCreate before any listener
        // is attached.
        setContentView(binding.rootLayout)
        binding.appBar.addOnOffsetChangedListener(this)

        binding.scrollView.whenLaidOut(ContentPaddingAdjuster(this))

        aj.a_2.a(binding.shareIcon)
            .debounceOneSecond()
            .subscribe(ActionDispatcher(16, this))
            .addToActivityComposite(this)

        // Each action row gets its own throttled click handler bound to this activity, so rapid
        // repeated taps do not open the same dialog or action more than once.
        binding.imageReportMenu.throttleClicksInActivityDefault(
            this,
            OpenOptionsDialogClick(this),
        )
        binding.imageAvatarInContainer.throttleClicksInActivityDefault(
            this,
            AvatarClickHandler(this),
        )
        binding.layoutProfile.throttleClicksInActivityDefault(
            this,
            ContactInfoClickHandler(this),
        )
        binding.layoutMute.throttleClicksInActivityDefault(
            this,
            ClearChatClickHandler(this),
        )
        binding.layoutSearch.throttleClicksInActivityDefault(
            this,
            LeaveChatClickHandler(this),
        )
        viewModel.chatInfo.observe(
            this,
            ProfileUpdateHandler(this)::invoke,
        )

        // Reset the shared media paging and fetch the first page
        val chatInfoViewModel = viewModel
        // The cursor is set to -1 before fetching, so the fetch starts from the first page and not
        // from where an earlier page left off.
        val sharedMediaUseCase = chatInfoViewModel.sharedMediaUseCase
        sharedMediaUseCase.cursor.set(-1L)
        // The subscription is held by the view model's composite, so its lifetime follows the view
        // model and not this activity.
        sharedMediaUseCase.repository.fetchSharedMedia(channelId)
            .h(CrashIgnoringLogger)
            .addToViewModelComposite(chatInfoViewModel)

        binding.viewSharedMediaAbstract.primaryView.apply {
            (this as RecyclerView).apply {
                // Four columns, which must match the span count given to GridSpacingDecoration
                // below or the spacing will not line up with the columns.
                // UserProfileSpanSizeLookup can let some items span more than one column.
                val gridLayout = GridLayoutManager(this@UserProfileActivity, 4)
                gridLayout.spanSizeLookup = UserProfileSpanSizeLookup(this@UserProfileActivity)
                layoutManager = gridLayout
                adapter = mediaAdapter
                addItemDecoration(
                    GridSpacingDecoration(4, dpToPx(1), dpToPx(8))
                )
            }
        }
        // The observer is registered after the adapter is attached, so the first list it receives
        // has a RecyclerView ready to show it.
        viewModel.sharedMediaState.observe(
            this,
            SharedMediaListObserver(this)::invoke,
        )

        (binding.viewSharedMediaAbstract.secondaryView as TextView).throttleClicksInActivityDefault(
            this,
            SharedMediaClickListener(this),
        )

        viewModel.errorState.observe(
            this,
            ErrorToastHandler(this)::invoke,
        )

        // Starts the channel load whose results arrive through the chatInfo observer registered
        // above.
        viewModel.loadChannels(channelId)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate, so shared media is
        // requested both through the repository fetch and here.
        viewModel.loadSharedMedia(channelId)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalRange = binding.appBar.totalScrollRange.toFloat()
        // verticalOffset goes from 0 when the app bar is fully expanded down to -totalScrollRange
        // when it is fully collapsed, so alpha goes from 1 to 0. For example, with a range of 300
        // and an offset of -150, the alpha is 1 - 150/300 = 0.5.
        val alphaValue = 1 - (abs(verticalOffset) / totalRange)
        binding.contentLayout.alpha = alphaValue
    }

    /**
     * Sends the page-view event every time the activity becomes visible, including returns from
     * the preview or list screens.
     */
    override fun onStart() {
        super.onStart()
        val tracker = chatInfoRepository
        val channel = tracker.loadChannel(channelId)
        val properties = LinkedHashMap<String, Any>()
        if (channel != null) {
            val type = channel.channelDetailType
            if (type != null) {
                properties["chat_room_type"] = ChatInfoTracker.chatRoomTypeOf(type)
            }
        }
        if (channel != null) {
            val contact = channel.getDirectContact()
            if (contact != null) {
                properties["is_official_account"] = contact.isOfficialAccount()
                // Unlike the shared-media click event, the page view also reports whether the
                // direct contact is approved.
                properties["is_friend"] = contact.isApproved()
            }
        }
        tracker.eventTracker.trackEventWithProperties("Chat_Info_PageView", properties)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}

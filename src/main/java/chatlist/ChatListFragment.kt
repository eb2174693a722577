/*
 * Shows the chat list screen. onCreateView inflates the layout, looks up every required view and
 * packs them into a GroupInfoBinding that the rest of the fragment reads. onViewCreated sets up
 * the RecyclerView with its adapter and selection tracker, the throttled click handlers and the
 * LiveData observers, and starts subscriptions for the updating banner, the channel repository and
 * the account. onResume opens a second repository subscription that onPause disposes, while the
 * one from onViewCreated is disposed in onDestroyView. binding, layoutManager and selectionTracker
 * are lateinit, so they can be read only after onCreateView and onViewCreated have run.
 */
package chatlist

import dv.q
import androidx.recyclerview.selection.DefaultSelectionTracker
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy

import app.call.ui.ActionConsumer
import actions.ActionDispatcher
import app.call.ui.ClickDispatcher
import app.mapper.CallbackAdapter
import app.mapper.FunctionAdapter2
import app.mapper.ListenerAdapter
import app.mapper.TaggedFunctionAdapter
import app.analytics.AnalyticsProvider
import android.animation.ValueAnimator
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.AnimatorUpdateHandler
import app.model.ChannelDetail
import app.chatlist.ActionModeStateLambda
import app.chatlist.ChatItemDetailsLookup
import app.chatlist.ChatListAdapter
import app.chatlist.ChatSelectionKeyProvider
import app.chatlist.ChatSelectionObserver
import app.chatlist.ChatSelectionPredicate
import app.chatlist.ScrollToTopLambda
import app.model.CreateChannelRequest2
import chatmain.AccountResultHandler
import chatmain.ChannelsConsumer
import chatmain.ChannelsErrorHandler
import chatmain.ChannelsUpdateHandler
import app.chat.ChatMainViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.base.BaseFragment
import common.ObserverBridge
import app.base.ObserverRouter
import app.map.IndexedConsumer
import app.chat2.PhoneNumberMasker as ContactNameResolver
import app.chat2.RejectFilter
import app.binding.GroupInfoBinding
import app.binding.PostPhotoPreviewBinding
import app.action.addToAppComposite as addTo
import app.action.addToFragmentComposite as bindTo
import app.action.addToViewModelComposite as disposeWith
import app.action.throttleClicksInFragment as setOnClick
import app.action.setVisibleOrGone as setVisible
import app.action.throttleClicks
import app.chat2.ConsumerAdapter
import app.callbacks2.SwitchConsumer2
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import id.co.velrotro.app.base.AppLifecycleCallback
import id.co.velrotro.app.page.chat.view.ChatActivity
import announce.list.ActionDispatcher as MessageListAdapter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.analytics2.ChatInfoTracker
import app.util.DimensionUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.flowable.FlowableMap

/**
 * Fragment to display chat list.
 */
internal class ChatListFragment : BaseFragment() {
    companion object {
        /**
         * Used as the top list position, both for scrolling and in the data observer.
         */
        const val INITIAL_INDEX = 0
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: GroupInfoBinding
    /**
     * Returns the same view model that the delegated property below resolves.
     */
    override fun getViewModel(): ChatMainViewModel = viewModel

    /**
     * The property getter would otherwise compile to getViewModel() with the same signature as the
     * override above, so the JvmName rename avoids a JVM declaration clash.
     */
    @get:JvmName("viewModelValue")
    val viewModel: ChatMainViewModel by viewModel()
    val analyticsProvider: AnalyticsProvider by inject()
    /**
     * Evaluated while the fragment is constructed, so reading analyticsProvider here resolves the
     * injected provider at construction rather than on first use.
     */
    val analytics: ChatInfoTracker = analyticsProvider.chatTracker()
    /**
     * Its disposables are disposed in onDestroy, after the view is gone.
     */
    val adapter: ChatListAdapter by inject()
    lateinit var selectionTracker: DefaultSelectionTracker<String>
    /**
     * Cycles through int values from 0 to 3 within each 900 ms pass and repeats forever until
     * cancelled. The showUpdating stream in onViewCreated starts and cancels it, and onDestroyView
     * cancels it because its update listener holds this fragment.
     */
    val updateAnimator: ValueAnimator = ValueAnimator.ofInt(0, 3).apply {
        repeatCount = ValueAnimator.INFINITE
        duration = 900L
        addUpdateListener(AnimatorUpdateHandler(2, this@ChatListFragment))
    }
    lateinit var layoutManager: LinearLayoutManager
    var isLoading: Boolean = false
    /**
     * Cleared in onPause whenever the popup was showing and gets dismissed there.
     */
    var isPopupPendingShow: Boolean = false
    /**
     * Set in onResume and invoked and cleared in onPause, so at most one subscription from
     * onResume is live at a time.
     */
    private var channelUpdatesDisposal: (() -> Unit)? = null
    /**
     * Set in onViewCreated and invoked and cleared in onDestroyView.
     */
    private var channelsDisposal: (() -> Unit)? = null

    /**
     * Each lookup that yields null ends in missingView, so a layout without any of these ids fails
     * here with a NullPointerException rather than later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_chat_list, container, false)

        // Fails the same way as a view binding when a required view is absent
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // The result is unused. This lookup, like the other unassigned ones below, only makes
        // inflation fail when the view is absent.
        c30.n_2.j<AppBarLayout>(rootView, R.id.appbarLayout) ?: missingView(rootView, R.id.appbarLayout)
        val newGroupButton = c30.n_2.j<FloatingActionButton>(rootView, R.id.buttonNewGroupNext)
            ?: missingView(rootView, R.id.buttonNewGroupNext)
        c30.n_2.j<AppCompatImageView>(rootView, R.id.imgStartAChat) ?: missingView(rootView, R.id.imgStartAChat)
        c30.n_2.j<CoordinatorLayout>(rootView, R.id.layoutCoordinator)
            ?: missingView(rootView, R.id.layoutCoordinator)
        val emptyChatListLayout = c30.n_2.j<ConstraintLayout>(rootView, R.id.layoutEmptyChatList)
            ?: missingView(rootView, R.id.layoutEmptyChatList)
        val emptyContactLayout = c30.n_2.j<View>(rootView, R.id.layoutEmptyContact)
            ?: missingView(rootView, R.id.layoutEmptyContact)
        // These three lookups search within emptyContactLayout rather than the root, so they find
        // that layout's own views.
        val startChatImage = c30.n_2.j<AppCompatImageView>(emptyContactLayout, R.id.imgStartAChat)
            ?: missingView(emptyContactLayout, R.id.imgStartAChat)
        val addFriendsText = c30.n_2.j<TextView>(emptyContactLayout, R.id.textAddFriends)
            ?: missingView(emptyContactLayout, R.id.textAddFriends)
        val hintText = c30.n_2.j<AppCompatTextView>(emptyContactLayout, R.id.textHint)
            ?: missingView(emptyContactLayout, R.id.textHint)
        // The cast throws ClassCastException if layoutEmptyContact is not a ConstraintLayout.
        val photoPreview = PostPhotoPreviewBinding(
            emptyContactLayout as ConstraintLayout,
            startChatImage,
            addFriendsText,
            hintText,
            6,
        )
        val searchBarLayout = c30.n_2.j<FrameLayout>(rootView, R.id.layoutSearchBar)
            ?: missingView(rootView, R.id.layoutSearchBar)
        val chatListView = c30.n_2.j<RecyclerView>(rootView, R.id.recyclerViewChatList)
            ?: missingView(rootView, R.id.recyclerViewChatList)
        // The layout root must be a ConstraintLayout, or this cast throws.
        val rootLayout = rootView as ConstraintLayout
        val chatWithFriendText = c30.n_2.j<AppCompatTextView>(rootView, R.id.textChatWithFriend)
            ?: missingView(rootView, R.id.textChatWithFriend)
        c30.n_2.j<AppCompatTextView>(rootView, R.id.textHint) ?: missingView(rootView, R.id.textHint)
        val strangerRequestText = c30.n_2.j<AppCompatTextView>(rootView, R.id.textStrangerRequest)
            ?: missingView(rootView, R.id.textStrangerRequest)
        c30.n_2.j<AppCompatTextView>(rootView, R.id.textTitle) ?: missingView(rootView, R.id.textTitle)
        val updatingText = c30.n_2.j<AppCompatTextView>(rootView, R.id.textUpdating)
            ?: missingView(rootView, R.id.textUpdating)
        c30.n_2.j<ConstraintLayout>(rootView, R.id.toolbar) ?: missingView(rootView, R.id.toolbar)
        val updatingToolbar = c30.n_2.j<ConstraintLayout>(rootView, R.id.toolbarUpdating)
            ?: missingView(rootView, R.id.toolbarUpdating)
        val contactView = c30.n_2.j<View>(rootView, R.id.viewContact)
            ?: missingView(rootView, R.id.viewContact)

        // Built before onViewCreated runs, which reads binding right away.
        binding = GroupInfoBinding(
            rootLayout,
            newGroupButton,
            emptyChatListLayout,
            photoPreview,
            searchBarLayout,
            chatListView,
            chatWithFriendText,
            strangerRequestText,
            updatingText,
            updatingToolbar,
            contactView,
        )

        return rootLayout
    }

    /**
     * Finished in onPause when non-null.
     */
    var actionMode: androidx.appcompat.view.ActionMode? = null

    override fun onDestroy() {
        super.onDestroy()
        adapter.disposables.dispose()
    }

    /**
     * The disposal lambda is nulled so a later call does not dispose twice. The animator is
     * cancelled before super so its listener stops calling back into this fragment.
     */
    override fun onDestroyView() {
        channelsDisposal?.invoke()
        channelsDisposal = null
        updateAnimator.cancel()
        super.onDestroyView()
    }

    /**
     * Built on first access and needs an attached context. Setting a background drawable together
     * with isOutsideTouchable lets a touch outside the popup dismiss it. The width is fixed at 250
     * dp converted to pixels.
     */
    val popupWindow by lazy {
        PopupWindow(requireContext()).apply {
            width = DimensionUtils.dpToPx(requireContext(), 250)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            isFocusable = true
            setBackgroundDrawable(BitmapDrawable())
        }
    }

    /**
     * Reading popupWindow.isShowing here builds the popup if it was never accessed before.
     */
    override fun onPause() {
        actionMode?.finish()
        channelUpdatesDisposal?.invoke()
        channelUpdatesDisposal = null
        if (popupWindow.isShowing) {
            isPopupPendingShow = false
            popupWindow.dismiss()
        }
        super.onPause()
    }

    /**
     * Subscribes afresh on each resume and stores the disposal lambda that the next onPause
     * invokes.
     */
    override fun onResume() {
        super.onResume()
        val chatViewModel = viewModel
        val channelUpdates = nv.n_2(
            FlowableMap(chatViewModel.chatUseCase.repository.observeAll(), FunctionAdapter2(28, RejectFilter))
        )
        val updatesHandler = SwitchConsumer2(19, ChannelsUpdateHandler(chatViewModel))
        // This subscription is added to the application instance and disposed when the fragment
        // pauses. App.instance must be set, or the !! throws.
        val channelUpdatesSubscription = ov.p_2(channelUpdates, jv.a_2.d, updatesHandler)
            .subscribe(jv.a_2.d, jv.a_2.e, jv.a_2.c)
        channelUpdatesSubscription.addTo(App.instance!!)
        channelUpdatesDisposal = { channelUpdatesSubscription.dispose() }
    }

    /**
     * The order of steps matters. layoutManager must be set before the data observer reads it, and
     * the adapter must be attached before the selection tracker is built, because the builder
     * takes the adapter from the RecyclerView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutManager = LinearLayoutManager(activity)
        binding.membersList.overScrollMode = View.OVER_SCROLL_NEVER
        binding.membersList.layoutManager = layoutManager
        // Must come before the adapter is attached, since RecyclerView.Adapter throws
        // IllegalStateException if stable ids change while observers are registered.
        adapter.setHasStableIds(true)
        binding.membersList.adapter = adapter
        val appLifecycleIsUpdating = get<AppLifecycleCallback>()
            .showUpdating
            .q(BackpressureStrategy.BUFFER)
            .observeOn(fv.a_2.a())

        // Shows or hides the header, and starts or cancels updateAnimator so the animation runs
        // only while the header is visible.
        val showUpdatingConsumer = SwitchConsumer2(18, { isShowUpdating: Boolean ->
            binding.headerLayout.setVisible(isShowUpdating)
            if (isShowUpdating) {
                updateAnimator.start()
            } else {
                updateAnimator.cancel()
            }
        })

        appLifecycleIsUpdating.subscribe(showUpdatingConsumer).bindTo(this)

        // Uses the positions from the last layout pass. If the user sees row 0 in full and a chat
        // is inserted at 0, the list scrolls back to 0 so the new row shows above the old one. If
        // the first full row is 4, nothing scrolls and the user's place is kept.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == INITIAL_INDEX) {
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == INITIAL_INDEX) {
                        binding.membersList.scrollToPosition(INITIAL_INDEX)
                    }
                }
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                // Here too the start position is compared with INITIAL_INDEX, so this branch runs
                // only for a removal that starts at the top.
                if (positionStart == INITIAL_INDEX) {
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == INITIAL_INDEX) {
                        binding.membersList.scrollToPosition(INITIAL_INDEX)
                    }
                }
            }
        })
        // Each LiveData is observed with viewLifecycleOwner, so its observer is removed when the
        // view is destroyed and added again on the next onViewCreated.
        viewModel.channels.observe(viewLifecycleOwner, ObserverRouter(25, ChannelsObserver(this)))
        viewModel.enabled.observe(viewLifecycleOwner, CallbackAdapter(26, EnabledObserver(this)))
        viewModel.filteredChannels.observe(
            viewLifecycleOwner,
            ObserverBridge(27, ActionModeStateLambda(this)),
        )

        // Keys are strings stored with string storage, under the selection id "channels".
        val trackerBuilder = SelectionTracker.Builder<String>(
            "channels",
            binding.membersList,
            ChatSelectionKeyProvider(this),
            ChatItemDetailsLookup(this),
            StorageStrategy.createStringStorage(),
        )
        // Set on the builder before build() so the built tracker uses it.
        trackerBuilder.selectionPredicate = ChatSelectionPredicate()
        selectionTracker = trackerBuilder.build()
        // Registered after build, so this observer gets every change from the built tracker.
        selectionTracker.addObserver(ChatSelectionObserver(this))

        // Gives the adapter the tracker so its items can read the selection state.
        adapter.selectionTracker = selectionTracker

        // Each click stream goes through throttleClicks before its handler and is bound to this
        // fragment.
        aj.a_2.a(binding.frameContainer).throttleClicks().subscribe(MessageListAdapter(5, this)).bindTo(this)
        aj.a_2.a(binding.descriptionText).throttleClicks().subscribe(ActionDispatcher(3, this)).bindTo(this)
        aj.a_2.a(binding.fab).throttleClicks().subscribe(ActionConsumer(8, this)).bindTo(this)
        aj.a_2.a(binding.divider).throttleClicks().subscribe(ClickDispatcher(8, this)).bindTo(this)

        // These use the fragment-aware throttled click helper instead of a raw click stream.
        binding.selectContainer.setOnClick(this, RequestMessagesClickHandler(this))
        binding.photoPreview.cancelButton.setOnClick(this, AddFriendsClickHandler(this))

        viewModel.contacts.observe(viewLifecycleOwner, ObserverBridge(26, ScrollToTopLambda(this)))
        // The rooms with the contacts decide what shows: the list, the empty chats or the empty contacts.
        viewModel.combinedState.observe(viewLifecycleOwner, ObserverBridge(26, app.chatlist.ChatListUpdateLambda(this)))

        viewModel
            .loading
            .observe(viewLifecycleOwner, TaggedFunctionAdapter(23, ListLoadingObserver(this)))
        viewModel.badgeCount.observe(viewLifecycleOwner, ObserverRouter(24, RequestCountObserver(this)))
        viewModel.error.observe(viewLifecycleOwner, ListenerAdapter(24, ErrorEventObserver(this)))

        val chatViewModel = viewModel
        // This is a second subscription to observeAll with the same RejectFilter. It is disposed
        // when the view is destroyed, or with the view model.
        val channelsSubscription = FlowableMap(chatViewModel.chatUseCase.repository.observeAll(), FunctionAdapter2(28, RejectFilter))
            .observeOn(fv.a_2.a())
            .q(
                ConsumerAdapter(16, ChannelsConsumer(chatViewModel)),
                IndexedConsumer(9, ChannelsErrorHandler(chatViewModel)),
            )
        channelsSubscription.disposeWith(chatViewModel)
        channelsDisposal = { channelsSubscription.dispose() }
        val userViewModel = viewModel
        // Runs the account use case again on every onViewCreated. The result goes to
        // AccountResultHandler, and the subscription lives until the view model is cleared.
        aw.d_2.k(userViewModel.accountUseCase.execute().observeOn(bw.a_2.c), null, AccountResultHandler(userViewModel), 3)
            .disposeWith(userViewModel)
        // Called on every view creation, so a recreated view loads the user info again.
        viewModel.loadUserInfo()
        // Replaces any earlier handler on the injected adapter. On a click it logs the room type,
        // resolves the display name through the injected resolver with the phone-number format
        // string, and opens ChatActivity with a CreateChannelRequest2 built from the channel's
        // name, photo, member ids, id and channel type.
        adapter.onItemClick = { channel: ChannelDetail ->
            val detailType = channel.detailType
            analytics.eventLogger.logEvent(
                "Chat_Main_clickChatListItem",
                mapOf("chat_room_type" to ChatInfoTracker.roomTypeOf(detailType)),
            )
            val activity = requireActivity()
            val nameResolver = get<ContactNameResolver>()
            val phoneNumberFormat = getString(R.string.display_phone_number_format)
            ChatActivity.start(
                activity,
                CreateChannelRequest2(
                    channel.displayName(nameResolver, phoneNumberFormat),
                    channel.photoUrl(),
                    channel.memberIds,
                    channel.id,
                    detailType.channelType(),
                ),
            )
        }
    }

    /** The dialog that says the phone is offline, built on first use. */
    val noNetworkDialogLazy = lazy {
        // The first read of value must happen while the fragment is attached, because
        // requireContext throws otherwise.
        app.selection.AlertDialog2(requireContext()) {
            message = getString(R.string.AlertsContent_NoConnect)
            positiveText = getString(R.string.AlertsBtn_Ok)
        }
    }
}

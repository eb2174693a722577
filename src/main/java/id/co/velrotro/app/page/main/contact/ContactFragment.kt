/*
 * Shows the contact screen: friends, groups and profile entries in one sticky-header list whose
 * adapter callbacks open chats, profiles, add-friend and settings. onCreateView builds the binding
 * by hand, and onViewCreated wires the adapter, starts the group fetch and subscribes to profile,
 * friend, group and connectivity streams. Results reach the screen through the view model's
 * LiveData, which is observed with the view lifecycle. The groupsEnabled flag, set from
 * connectivity, decides whether tapping a group opens a chat or shows the no-connection dialog.
 */
package id.co.velrotro.app.page.main.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.action.addToFragmentComposite
import app.action.addToViewModelComposite
import app.action.debounceOneSecond
import app.analytics.AnalyticsProvider
import app.analytics2.TrackingHolder
import app.base.BaseActivity
import app.base.BaseFragment
import app.binding.ContainerBinding
import app.binding.ViewSwitcherBinding
import app.call.ui.ActionDispatcher
import app.callbacks2.IndexedAction
import app.callbacks2.SwitchObserver
import app.listeners.SwitchClickListener
import app.model.Channel
import app.model.Contact
import app.model.CreateChannelRequest2
import navigation.ActivityLauncher
import app.utils.showContactPermissionDialog
import com.jakewharton.rxbinding2.view.RxView as ViewClicks
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.google.android.gms.internal.measurement.z8_2
import contacts.ContactAdapter
import contacts.CreateChatRoomFromContact
import contacts.FetchChannelIdHandler
import contacts.FriendListErrorHandler
import contacts.FriendListSetter
import contacts.FriendListViewModel
import contacts.GroupListErrorHandler
import contacts.GroupListSetter
import contacts.GroupsFetchErrorHandler
import contacts.LogErrorHandler
import contacts.OnContactsLoaded
import contacts.OpenChatFromContact
import app.contacts.OpenChatHandler
import contacts.ProfileErrorHandler
import contacts.ProfileLoadedHandler
import id.co.velrotro.app.R
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity
import id.co.velrotro.app.page.main.contact.add_friends.AddFriendsActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import usecase.SaveGroups
import app.rx.kotlin.subscribe

class ContactFragment : BaseFragment() {
    @get:JvmName("viewModelValue")
    private val viewModel: FriendListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        z8_2.b(this, FriendListViewModel::class) as FriendListViewModel
    }
    /**
     * inject returns a lazy holder, but reading value here resolves the provider while the
     * fragment is being constructed.
     */
    val analytics = TrackingHolder(inject<AnalyticsProvider>().value.trackerComposite)
    val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ContactAdapter>()
    }
    val contacts = ArrayList<Contact>()
    val groups = ArrayList<Channel>()
    /**
     * Starts true, so groups open normally until the connectivity stream first emits.
     */
    private var groupsEnabled = true

    override fun getViewModel(): FriendListViewModel = viewModel

    lateinit var binding: ContainerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_contact, container, false)
        // Id of the view that is reported when a required child is missing
        var missingId = R.id.layoutCoordinator
        val layoutCoordinator = ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.layoutCoordinator)
        if (layoutCoordinator != null) {
            missingId = R.id.layoutSearchBar
            val layoutSearchBar = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layoutSearchBar)
            if (layoutSearchBar != null) {
                missingId = R.id.layoutSkeleton
                val layoutSkeleton = ViewBindings.findChildViewById<View>(view, R.id.layoutSkeleton)
                if (layoutSkeleton != null) {
                    val layoutSearch = ViewBindings.findChildViewById<FrameLayout>(layoutSkeleton, R.id.layoutSearch)
                    // layoutSearch lives inside the skeleton rather than the root view, so it gets
                    // its own check and message here.
                    if (layoutSearch == null) {
                        val resourceName = layoutSkeleton.resources.getResourceName(R.id.layoutSearch)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    val skeleton = ViewSwitcherBinding(layoutSkeleton as ScrollView, layoutSearch, 3)
                    missingId = R.id.recyclerContact
                    val recyclerContact = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerContact)
                    if (recyclerContact != null) {
                        // This cast throws ClassCastException unless the inflated root is a
                        // ConstraintLayout; the same root fills two slots of the binding.
                        val root = view as ConstraintLayout
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                        if (toolbar != null) {
                            this.binding = ContainerBinding(
                                root,
                                layoutCoordinator,
                                layoutSearchBar,
                                skeleton,
                                recyclerContact,
                                root,
                                toolbar,
                                1
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        // clear disposes the adapter's subscriptions but leaves its CompositeDisposable usable;
        // doing it before super runs it while the fragment is still intact.
        adapter.compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        analytics.eventTracker.trackEvent("Contact_Main_PageView")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.backgroundBackUser as Toolbar).setNavigationOnClickListener(SwitchClickListener(10, this))
        setContentVisible(true)
        
        // All callbacks are assigned before the adapter is attached to the RecyclerView below.
        adapter.onContactClick = ::openUserChat
        adapter.onGroupClick = ::openGroupChat
        
        adapter.onProfileClick = ::openProfile
        
        // Records the click event first, then starts AddFriendsActivity from the host activity.
        adapter.onAddFriendClick = {
            analytics.eventTracker.trackEvent("Contact_Main_clickAddFriend")
            ActivityLauncher.start(requireActivity(), AddFriendsActivity::class.java)
        }
        
        // Skips the dialog when the fragment is detached; the dialog's action opens app settings
        // through ContactFragmentAction.
        adapter.onContactPermissionClick = {
            context?.let { it.showContactPermissionDialog(ContactFragmentAction(this@ContactFragment)) }
        }
        
        val layoutManager = StickyLayoutManager(adapter)
        (binding.recyclerContact as RecyclerView).adapter = adapter
        (binding.recyclerContact as RecyclerView).setHasFixedSize(true)
        (binding.recyclerContact as RecyclerView).layoutManager = layoutManager

        // Keeps the list at the top when items change there while it is scrolled to the top
        adapter.setScrollListener(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Scrolls only for changes starting at position 0, and only when O0 on the layout
                // manager returns 0.
                if (positionStart == 0 && layoutManager.O0() == 0) {
                    (binding.recyclerContact as RecyclerView).scrollToPosition(0)
                }
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                if (positionStart == 0 && layoutManager.O0() == 0) {
                    (binding.recyclerContact as RecyclerView).scrollToPosition(0)
                }
            }
        })
        
        // The fetched groups are saved through SaveGroups as a Completable; this subscription goes
        // into the view model's composite, not the fragment's, unlike the streams further down.
        val chatUseCase = viewModel.chatUseCase
        val userId = chatUseCase.userRepository.getUserId()
        chatUseCase.chatRepository.fetchGroups(userId)
            .flatMapCompletable(SaveGroups(chatUseCase))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                IndexedAction(1),
                GroupsFetchErrorHandler(viewModel)
            ).addToViewModelComposite(viewModel)
            
        viewModel.groupsLiveData.observe(viewLifecycleOwner, SwitchObserver(1, this))
        
        // OnContactsLoaded receives the view as well as the fragment, while OpenChatFromContact
        // handles the requests that openGroupChat posts.
        viewModel.friendsLiveData.observe(viewLifecycleOwner, OnContactsLoaded(this, view))
        viewModel.openChatLiveData.observe(viewLifecycleOwner, OpenChatFromContact(this))
        
        // The debounce drops rapid repeated taps on the content view, so a burst of clicks
        // dispatches once.
        ViewClicks.clicks(binding.content as FrameLayout)
            .debounceOneSecond()
            .subscribe(ActionDispatcher(4, this)).addToFragmentComposite(this)
        
        // Only the emitted value's available flag is kept; errors are just logged, so
        // groupsEnabled holds its last value after a failure.
        activity?.let {
            com.google.gson.internal.b_2.r(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { connectivity ->
                        this@ContactFragment.groupsEnabled = connectivity.available
                    },
                    ErrorLogger
                ).addToFragmentComposite(this)
        }
        
        // The profile, friend and group streams are tied to the fragment's view and are disposed
        // when the view is destroyed.
        viewModel.userInfoUseCase.loadProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(ProfileErrorHandler(viewModel), ProfileLoadedHandler(viewModel))
            .addToFragmentComposite(this)
        
        viewModel.userInfoUseCase.userRepository.observeAll()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                FriendListSetter(viewModel),
                FriendListErrorHandler(viewModel)
            ).addToFragmentComposite(this)
            
        viewModel.chatUseCase.chatRepository.loadAll()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GroupListSetter(viewModel), GroupListErrorHandler(viewModel))
            .addToFragmentComposite(this)
    }

    /**
     * Reading this forces the lazy adapter to resolve if it has not already.
     */
    val getAdapter: ContactAdapter
        get() = adapter

    /**
     * Switches the skeleton's ScrollView between VISIBLE and GONE; GONE also frees its layout
     * space.
     */
    fun setContentVisible(visible: Boolean) {
        ((binding.skeleton as ViewSwitcherBinding).rootView as ScrollView).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Official accounts open a chat without the list-item event. The unread count for the user is
     * mapped through CreateChatRoomFromContact, and FetchChannelIdHandler receives the result on
     * the main thread.
     */
    private fun openUserChat(contact: Contact) {
        if (!contact.isOfficial()) {
            analytics.eventTracker.trackEvent("Contact_Main_clickContactListItem")
        }
        
        viewModel.chatUseCase.getUnreadCount(contact.userId)
            .map(CreateChatRoomFromContact(contact))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FetchChannelIdHandler(viewModel), LogErrorHandler(viewModel))
            .addToViewModelComposite(viewModel)
    }

    private fun openGroupChat(group: Channel) {
        // The event is tracked before the checks, so it is recorded even when the fragment is
        // detached or offline.
        analytics.eventTracker.trackEvent("Contact_Main_clickGroupListItem")
        val activity = activity
        if (activity != null) {
            if (!groupsEnabled) {
                (activity as BaseActivity).showNoConnectDialog()
                return
            }
            // setValue must run on the main thread; this runs from an adapter click, and the
            // observer registered in onViewCreated opens the chat.
            viewModel.openChatLiveData.value = CreateChannelRequest2(
                group.name,
                group.avatarUrl,
                group.userIds,
                group.channelId,
                group.channelType
            )
        }
    }

    private fun openProfile(contact: Contact) {
        val contactId = contact.userId
        
        // Official accounts get their own profile screen and event; every other contact opens the
        // contact info screen by user id.
        if (contact.isOfficial()) {
            analytics.eventTracker.trackEvent("Contact_Main_clickOfficialAccountListItem")
            OfficialAccountProfileActivity.ProfileNavigator.start(requireActivity(), contactId)
        } else {
            analytics.eventTracker.trackEvent("Contact_Main_clickProfilePhoto")
            ContactInfoV2Activity.IntentLauncher.startWithUserId(requireActivity(), contactId)
        }
    }
}

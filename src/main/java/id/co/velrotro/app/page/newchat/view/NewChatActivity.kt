/*
 * Runs the new-chat screen: a contact list with a debounced search box, a collapsible search bar,
 * an invite entry for empty results and a status check that sets whether groups may be created.
 * The view binding is built lazily and is first read when onCreate sets the content view. The
 * adapter, repository and view model are resolved lazily on first use. Keystrokes pass through a
 * debounce into the view model's contact loader, whose results and flags return through LiveData
 * observers tied to this activity's lifecycle. The activity also serves as a one-argument
 * callback, so observers and click handlers can hand values back to invoke.
 */
package id.co.velrotro.app.page.newchat.view

import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.debounceOneSecond
import adapters.CallbackDispatcher
import app.lifestyle.detail.FunctionAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.binding.ChipFilterBinding
import bindings.NewChatBinding
import app.chat.recent.CallbackConsumer
import app.chat.channel.ChannelViewModel
import app.chat.channel.ErrorHandler
import app.chat.channel.SearchFilter
import scan.IndexedConsumer
import contacts2.ContactListAdapter
import contacts2.FunctionDispatcher
import contacts2.NewChatTouchListener
import contacts2.NewGroupClickLambda
import contacts2.OpenChatLambda
import contacts2.RefreshLambda
import contacts2.SearchResultLambda
import contacts2.VisibilityLambda
import errors.ErrorConsumer
import functions.Functions
import app.listeners.ClickHandler
import app.listeners.SwitchClickListener
import handlers.ViewClickListener
import id.co.velrotro.app.R
import ab.KoinGetter
import java.util.concurrent.TimeUnit
import listeners.ClickListener
import app.log.Logger
import app.lifestyle.detail.ObserverDispatcher
import relays.ConsumerRelay
import app.chat2.ChatRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import rxobservers.LambdaObserver
import rxview.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import scheduling.SchedulerProvider
import status.PublicStatus
import ao.ViewModelResolver
import views.ViewFinder
import app.preview.callbacks.SwitchConsumer

/**
 * Implementing (Any?) -> Unit lets the activity itself be passed wherever a one-argument callback
 * is expected, as in the chip-click and search-result subscriptions below.
 */
class NewChatActivity : BaseActivity(), (Any?) -> Unit {

    companion object {

        const val INITIAL_STATE = 0

        // Gives callbacks outside this class access to the base implementation, which is overridden here.
        @JvmStatic
        fun callBaseShowNoConnectDialog(activity: NewChatActivity) {
            activity.superShowNoConnectDialog()
        }

    }

    /**
     * Synchronized lazy: resolved once from this activity's Koin scope on first read, then reused.
     */
    val chatRepository: ChatRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, ChatRepository::class, null)
    }

    /**
     * Resolved the same way; its first read is when onCreate attaches it to the list.
     */
    private val adapter: ContactListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, ContactListAdapter::class, null)
    }

    val viewModel: ChannelViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.getViewModel(this, ChannelViewModel::class, null)
    }

    /**
     * Starts true and is overwritten with publicCreation each time the status stream emits, so
     * until the first emission groups count as allowed.
     */
    @JvmField
    var canInvite = true

    @JvmField
    var resumed = false

    /** The screen's events. */
    val analytics by lazy { NewChatAnalytics(KoinGetter.getScope(this).get(null, app.analytics.AnalyticsProvider::class, null).trackerComposite) }

    /** A network is there (the status the screen follows; new groups need it). */
    val isConnected: Boolean get() = canInvite

    /** The invite entry shows only while no keyword is searched and the list has no contacts (its one row is the new-group entry). */
    fun init() {
        // Example: an empty search with itemCount 1 gives VISIBLE, while a typed "a" or a second
        // row gives GONE; because the check is <= 1, an empty list (0) also shows the entry.
        binding.embedded.rootView.visibility = if (binding.searchInput.text.isNullOrEmpty() && adapter.itemCount <= 1) View.VISIBLE else View.GONE
    }

    /**
     * Inflated without a parent; each lookup throws a NullPointerException naming the missing
     * resource, so a layout that drops an ID fails on the first access to binding.
     */
    val binding: NewChatBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_new_chat, null, false)

        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val searchInput = ViewFinder.findChild(view, R.id.editSearch) as AppCompatEditText?
            ?: throw missingView(view, R.id.editSearch)
        val imageBack = ViewFinder.findChild(view, R.id.imageBack) as AppCompatImageView?
            ?: throw missingView(view, R.id.imageBack)
        val imageDelete = ViewFinder.findChild(view, R.id.imageDelete) as AppCompatImageView?
            ?: throw missingView(view, R.id.imageDelete)
        val imageDismiss = ViewFinder.findChild(view, R.id.imageDismiss) as AppCompatImageView?
            ?: throw missingView(view, R.id.imageDismiss)
        val imageSearch = ViewFinder.findChild(view, R.id.imageSearch) as AppCompatImageView?
            ?: throw missingView(view, R.id.imageSearch)
        val contentLayout = ViewFinder.findChild(view, R.id.layoutActionBar) as ConstraintLayout?
            ?: throw missingView(view, R.id.layoutActionBar)
        val layoutEmpty = ViewFinder.findChild<View>(view, R.id.layoutEmpty)
            ?: throw missingView(view, R.id.layoutEmpty)
        // These two are searched under layoutEmpty rather than the root, so they must stay inside
        // that container.
        val textHint = ViewFinder.findChild(layoutEmpty, R.id.textHint) as AppCompatTextView?
            ?: throw missingView(layoutEmpty, R.id.textHint)
        val textInviteFriends = ViewFinder.findChild(layoutEmpty, R.id.textInviteFriends) as TextView?
            ?: throw missingView(layoutEmpty, R.id.textInviteFriends)
        // The cast throws ClassCastException if layoutEmpty is no longer a ConstraintLayout.
        val embedded = ChipFilterBinding(layoutEmpty as ConstraintLayout, textHint, textInviteFriends, 4)
        val footerLayout = ViewFinder.findChild(view, R.id.layoutSearchBar) as ConstraintLayout?
            ?: throw missingView(view, R.id.layoutSearchBar)
        val listView = ViewFinder.findChild(view, R.id.recyclerView) as RecyclerView?
            ?: throw missingView(view, R.id.recyclerView)
        val textNoResult = ViewFinder.findChild(view, R.id.textNoResult) as TextView?
            ?: throw missingView(view, R.id.textNoResult)
        NewChatBinding(
            view as ConstraintLayout, searchInput, imageBack, imageDelete, imageDismiss,
            imageSearch, contentLayout, embedded, footerLayout, listView, textNoResult
        )
    }

    override fun getMainViewModel(): ChannelViewModel = viewModel

    /**
     * While the search bar is open, back only closes it and restores the action bar; a second
     * press then leaves the screen.
     */
    override fun onBackPressed() {
        if (binding.footerLayout.visibility == View.VISIBLE) {
            binding.footerLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here performs the inflation; every later access to binding reuses this
        // same view tree.
        setContentView(binding.rootView)
        binding.listView.apply {
            layoutManager = LinearLayoutManager(this@NewChatActivity)
            adapter = this@NewChatActivity.adapter
            setOnTouchListener(NewChatTouchListener(this@NewChatActivity))
        }

        // Each call reloads contacts with loadContacts(true), filters them by the keyword on the
        // main thread and sends errors to the view model's ErrorHandler; the subscription joins
        // the view model's composite, so it follows the view model's lifetime, not the activity's.
        val searchKeyword: (CharSequence) -> Unit = { sequence ->
            val mainViewModel = getMainViewModel()
            val keyword = sequence.toString()
            mainViewModel.contactLoader
                .loadContacts(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    IndexedConsumer(20, SearchFilter(keyword, mainViewModel)),
                    SwitchConsumer(14, ErrorHandler(mainViewModel))
                )
                .addToViewModelComposite(mainViewModel)
        }

        // textChanges emits the current text on subscribe, so an empty-keyword search runs about
        // 300 ms after creation. Typing "an" with under 300 ms between keys produces a single
        // search for "an". The debounce emits off the main thread, hence the switch back to it.
        binding.searchInput
            .textChanges()
            .debounce(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SwitchConsumer(13, searchKeyword))
            .addToActivityComposite(this)

        // The status is fetched on the background scheduler and delivered on the main thread, so
        // canInvite is always written there.
        val publicStatus = com.google.gson.internal.b_2.r(this)
            .subscribeOn(SchedulerProvider.background)
            .observeOn(AndroidSchedulers.mainThread())
        val statusObserver = LambdaObserver<PublicStatus>(
            ConsumerRelay(6, { state: PublicStatus -> canInvite = state.publicCreation }),
            ErrorConsumer(14, { error: Throwable -> Logger.e(error) }),
            Functions.EMPTY_ACTION
        )
        // The observer is itself the disposable, so adding it to the activity composite ends the
        // status subscription along with the activity.
        publicStatus.subscribe(statusObserver)
        statusObserver.addToActivityComposite(this)

        // Both adapter click callbacks are lambdas holding this activity; they are set after the
        // adapter is attached to the list.
        adapter.apply {
            onContactClick = SearchResultLambda(
                this@NewChatActivity
            )
            onCreateGroupClick = NewGroupClickLambda(
                this@NewChatActivity
            )
        }

        binding.apply {
            imageBack.setOnClickListener(ClickListener(14, this@NewChatActivity))
            imageSearch.setOnClickListener(ViewClickListener(10, this@NewChatActivity))
            imageDelete.setOnClickListener(SwitchClickListener(15, this@NewChatActivity))
            imageDismiss.setOnClickListener(ClickHandler(13, this@NewChatActivity))
        }

        // Chip taps go through debounceOneSecond before reaching CallbackConsumer, which is given
        // this activity as its callback.
        binding.embedded.chipGroup
            .clicks()
            .debounceOneSecond()
            .subscribe(CallbackConsumer(19, this))
            .addToActivityComposite(this)

        // Observing with this activity as the lifecycle owner delivers values only while it is
        // started and drops the observers when it is destroyed.
        getMainViewModel().searchResults.observe(this, ObserverDispatcher(3, this))

        getMainViewModel().hasKeyword.observe(this, FunctionDispatcher(0, RefreshLambda(this)))

        getMainViewModel().openChat.observe(this, FunctionAdapter(25, OpenChatLambda(this)))

        getMainViewModel().networkError.observe(this, CallbackDispatcher(22, VisibilityLambda(this)))
    }

    // Intentionally empty on this screen.
    override fun showNoConnectDialog() {}

    /**
     * A super call can only be made from inside the class, so the companion reaches the base
     * dialog through this private method while the override above stays empty.
     */
    private fun superShowNoConnectDialog() {
        super.showNoConnectDialog()
    }

    override fun onResume() {
        super.onResume()
        resumed = false
    }

    /**
     * The screen as the handler its observers and clicks are given: a search result fills the
     * list, and a tap on the invite entry opens the search by phone number.
     */
    override fun invoke(value: Any?) {
        // Any value that is not SearchKeywords, null included, opens SearchPhoneActivity instead,
        // so each caller passing something else triggers that navigation.
        if (value is app.model.SearchKeywords) adapter.submit(value)
        else startActivity(android.content.Intent(this, id.co.velrotro.app.page.searchphone.view.SearchPhoneActivity::class.java))
    }
}

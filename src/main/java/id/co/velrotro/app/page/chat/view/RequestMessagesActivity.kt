/*
 * A screen that lists request channels in a RecyclerView with multi-select. ChatMainViewModel live
 * data drives the list state, the scroll on loading and the error handling, while a
 * SelectionTracker with String keys feeds both the adapter and an action mode. The contact-request
 * stream is subscribed twice: once on the main thread in onCreate, kept in the view model's
 * composite, and once as a bare subscription held through releaseContactRequest from the first
 * onResume until onDestroy. onCreate depends on its order: the binding and layout manager exist
 * before the adapter observer reads them, and the adapter is attached before the tracker is built
 * over the list. Back navigation also starts MainActivity.
 */
package id.co.velrotro.app.page.chat.view

import androidx.appcompat.view.ActionMode as SelectionActionMode
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.CreateChannelRequest2
import app.chatlist.ChatListAdapter
import app.chat.ChatMainViewModel
import chatrequest.ContactRequestFailed
import chatrequest.ContactRequestLoaded
import chatrequest.ContactRequestReleased
import app.chat2.PhoneNumberMasker
import app.action.addToAppComposite
import app.action.addToViewModelComposite
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import id.co.velrotro.app.page.main.MainActivity
import org.koin.android.ext.android.get
import navigation.ActivityLauncher.createIntent
import app.chat.ui.RequestMessagesKeyProvider
import app.chat.ui.RequestMessagesTouchResolver
import app.chatlist.ChatSelectionPredicate as RequestSelectionPredicate
import app.chat.ui.SelectionChangeObserver
import schedulers.UiSchedulers
import app.base.BaseActivity
import androidx.recyclerview.selection.DefaultSelectionTracker
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import viewbinding.ActivityRequestMessagesBinding
import views.ViewLookup
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RequestMessagesActivity : BaseActivity() {
    public override fun getMainViewModel() = mainViewModel

    /**
     * Renames the property's JVM getter so it does not clash with the getMainViewModel() override
     * above.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: ChatMainViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel()
    }
    /**
     * Taken from Koin on first use; onCreate wires it into the list, the data observer and the
     * selection tracker.
     */
    val adapter: ChatListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    /**
     * Assigned in onCreate, after the adapter is attached to the list.
     */
    lateinit var selectionTracker: DefaultSelectionTracker<String>
    var actionMode: SelectionActionMode? = null
    /**
     * Non-null from the first onResume until onDestroy. It both marks that the app-composite
     * subscription exists and disposes that subscription.
     */
    private var releaseContactRequest: (() -> Unit)? = null
    lateinit var layoutManager: LinearLayoutManager
    companion object {
        const val DEFAULT_TAB = 0
    }
    /**
     * Built on first access from an inflate with no parent; in onCreate, setContentView is that
     * first access.
     */
    val binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_request_messages, null, false)

        // The first required child that is missing fails with its resource name.
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(id: Int): T {
            return ViewLookup.findChildViewById(view, id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
        }

        val groupNoMessages = requireChild<Group>(R.id.groupNoMessages)
        val imageNoMessages = requireChild<AppCompatImageView>(R.id.imageNoMessages)
        val recyclerViewChatList = requireChild<RecyclerView>(R.id.recyclerViewChatList)
        // This view is only checked for existence; the binding does not take it.
        requireChild<AppCompatTextView>(R.id.textNoMessages)
        val toolbar = requireChild<Toolbar>(R.id.toolbar)
        ActivityRequestMessagesBinding(
            view as ConstraintLayout,
            groupNoMessages,
            imageNoMessages,
            recyclerViewChatList,
            toolbar
        )
    }

    /**
     * After the default back handling, this opens MainActivity with key_switch_tab 0 and
     * key_sharing_new_post false.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(
            createIntent(
                this,
                MainActivity::class.java,
                "key_switch_tab" to 0,
                "key_sharing_new_post" to false
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            show()
        }

        // Theme mode 22000 uses the light empty-state image.
        binding.imageNoMessages.setImageResource(if (getThemeMode() == 22000) {
            R.drawable.ic_message_empty_state_light
        } else {
            R.drawable.ic_message_empty_state_dark
        })

        // Must be assigned before the data observer below reads it.
        layoutManager = LinearLayoutManager(this)

        binding.recyclerViewChatList.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = this@RequestMessagesActivity.layoutManager
            adapter = this@RequestMessagesActivity.adapter

        }
        adapter.apply {
            // Keeps a user who is at the top seeing the top items. If an insert or removal starts
            // at position 0 while item 0 is fully visible, the list jumps to 0. If the user has
            // scrolled down, say with item 3 first visible, nothing moves.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    if (positionStart == 0 &&
                        layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                    ) {
                        binding.recyclerViewChatList.scrollToPosition(0)
                    }
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    if (positionStart == 0 &&
                        layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                    ) {
                        binding.recyclerViewChatList.scrollToPosition(0)
                    }
                }
            })
        }
        // What the action mode offers follows the picked requests (observed first, so it is current when the mode asks).
        mainViewModel.resultCallback.observe(this) { actionMode?.invalidate() }
        // When no channels remain, any open action mode is ended.
        mainViewModel.channels.observe(this, { channels ->
            if (channels.isEmpty() && actionMode != null) {
                actionMode?.finish()
            }
        })
        mainViewModel.channels.observe(this, { channels ->
            // Picked requests open the action mode (or refresh its menu); none left ends it.
            app.chat.ui.UpdateSelectionActionModeAction(this)(app.chat.ui.ResultMapper(mainViewModel, 1).apply(channels) as app.selection.SelectionState)
        })

        // Selection keys are Strings stored with StringStorage. The predicate must be set before
        // build() for the tracker to use it.
        val selectionBuilder = SelectionTracker.Builder<String>(
            "channels",
            binding.recyclerViewChatList,
            RequestMessagesKeyProvider(this),
            RequestMessagesTouchResolver(this),
            StorageStrategy.StringStorage()
        )
        selectionBuilder.selectionPredicate = RequestSelectionPredicate()
        selectionTracker = selectionBuilder.build()
        selectionTracker.addObserver(SelectionChangeObserver(this))
        // Handing the tracker to the adapter lets its rows read the selection state.
        adapter.selectedIds = selectionTracker
        mainViewModel.combinedState.observe(this, { newState ->
            app.chat.ui.MessageListObserver(this)(newState)
        })
        // Each time loading turns true, the list scrolls back to the top.
        mainViewModel.loading.observe(this, { isLoading ->
            if (isLoading) {
                binding.recyclerViewChatList.scrollToPosition(0)
            }
        })
        mainViewModel.error.observe(this, { isResolved ->
            app.chat.ui.RequestMessagesErrorHandler(this)(isResolved)
        })

        mainViewModel.apply {
            // Results arrive on the main thread at ContactRequestLoaded, or ContactRequestFailed
            // on error, and the subscription is kept in the view model's composite.
            strangerUseCase.contactRequest
                .observeOn(UiSchedulers.mainThread())
                .subscribe(ContactRequestLoaded(this), ContactRequestFailed(this))
                .addToViewModelComposite(this)
        }

        adapter.apply {
            // Opens the chat with the display name run through PhoneNumberMasker and the number
            // format.
            onItemClick = { channel ->
                ChatActivity.Navigator.startChat(
                    this@RequestMessagesActivity,
                    CreateChannelRequest2(
                        name = channel.getDisplayName(
                            get<PhoneNumberMasker>(),
                            getString(R.string.display_phone_number_format)
                        ),
                        avatar = channel.getDisplayAvatar(),
                        userIds = channel.userIds,
                        channelId = channel.channelId,
                        channelType = channel.channelDetailType.toChannelType()
                    )
                )
            }
        }
    }
    override fun onPause() {
        // Any open action mode ends when the screen pauses.
        actionMode?.finish()
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        // Only the first resume subscribes; later resumes find the release action set and return.
        if (releaseContactRequest != null) return
        val viewModel = mainViewModel
        // Added to the app composite on the first resume and disposed at destroy;
        // ContactRequestReleased runs when it is disposed. App.instance must be set, or this throws.
        viewModel.strangerUseCase
            .contactRequest
            .toObservable()
            .doOnDispose(ContactRequestReleased(viewModel))
            .subscribe()
            .also { subscription -> releaseContactRequest = { subscription.dispose() } }
            .addToAppComposite(App.instance!!)
    }

    override fun onDestroy() {
        // Disposes the onResume subscription, then drops the action so it cannot run a second
        // time.
        releaseContactRequest?.invoke()
        releaseContactRequest = null
        super.onDestroy()
    }

    /** The screen's view model, under the name its dialogs read it by. */
    val viewModel: ChatMainViewModel get() = mainViewModel

    /** The request list's adapter, under the name its action mode reads. */
    val requestMessageAdapter: ChatListAdapter get() = adapter
}

/*
 * Drives a screen where the user picks chats, channels and contacts to receive shared data. It
 * builds a view binding by hand from the inflated layout. Text typed in the search box is
 * debounced and then starts a combined search over channels, recent chats and contacts. A
 * horizontal strip of chosen targets sits above a vertical list of candidates. Clicks, adapter
 * callbacks and view-model streams go to separate handler objects that take this activity and
 * reach its state through the public getters. The binding, both adapters and the view model are
 * each created once, on first access.
 */
package id.co.velrotro.app.page.main.lifestyle.share

import app.contact.list.ForwardChannelAdapter
import app.contact.list.SelectedContactAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import consumers.BackClickConsumer
import consumers.DeleteClickConsumer
import consumers.ShareClickConsumer
import app.binding.ChatViewBinding
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.getThemeResourceId
import app.action.throttleClicks
import id.co.velrotro.app.R
import share.ShareData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.view.ViewSelectableForwardChannel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import share.ChannelMapper
import share.ChannelSearchFilter
import share.ChannelSelectionChangedHandler
import share.ChannelSelectionMapper
import share.ChatListObserver
import share.ContactMapper
import share.ContactSearchFilter
import share.ContactSectionMapper
import share.ForwardTargetsObserver
import share.RecentChannelsObserver
import share.RecentChatMapper
import share.RecentChatSearchFilter
import share.RecentChatSectionMapper
import share.SearchErrorHandler
import share.SearchFocusChangeListener
import share.SearchResultHandler
import share.SelectedChannelRemovedHandler
import share.SelectedChannelsObserver
import share.ShareDataObserver
import share.ShareListCombiner
import share.ShareStateObserver
import app.chat.recent.ShareViewModel
import java.util.concurrent.TimeUnit

class ShareDataActivity : BaseActivity() {

    /**
     * Resolved on first access and cached, so getMainViewModel and every handler given this
     * activity share one instance.
     */
    private val viewModelLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getViewModel<ShareViewModel>() }
    /**
     * The candidate list adapter; its selected channels feed each search, and its selection
     * callback is set in onCreate.
     */
    private val channelAdapterLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ForwardChannelAdapter>() }
    /**
     * Backs the horizontal strip of chosen targets; its remove callback is set in onCreate.
     */
    private val selectedAdapterLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<SelectedContactAdapter>() }
    /**
     * Read from the launching intent under "key_shared_data" on first use; the extra must be
     * present, because casting a null result to the non-null Serializable type throws.
     */
    private val shareDataLazy by lazy { intent.getSerializableExtra("key_shared_data") as java.io.Serializable }

    /**
     * Inflates the layout once on first access and looks up each required child in turn. The
     * layout action bar and the forward-to label must be present, but they are not kept in the
     * binding.
     */
    private val bindingLazy: Lazy<ChatViewBinding> = lazy {

        val view = layoutInflater.inflate(R.layout.activity_share_data, null, false)

        // Remembers the id of the view being looked up so a missing one can be reported
        var missingId = R.id.buttonShare
        // Each successful lookup moves missingId to the next id before searching, so leaving any
        // branch early leaves missingId naming the first absent view.
        val buttonShare = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.buttonShare)
        if (buttonShare != null) {
            missingId = R.id.editSearch
            val editSearch = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.editSearch)
            if (editSearch != null) {
                missingId = R.id.imageBack
                val imageBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageBack)
                if (imageBack != null) {
                    missingId = R.id.imageDelete
                    val imageDelete = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageDelete)
                    if (imageDelete != null) {
                        missingId = R.id.layoutActionBar
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutActionBar) != null) {
                            missingId = R.id.recyclerViewChannel
                            val recyclerViewChannel =
                                ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewChannel)
                            if (recyclerViewChannel != null) {
                                missingId = R.id.recyclerViewSelected
                                val recyclerViewSelected =
                                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewSelected)
                                if (recyclerViewSelected != null) {
                                    // The inflated root must itself be a ConstraintLayout; the
                                    // cast throws otherwise.
                                    val root = view as ConstraintLayout
                                    missingId = R.id.textForwardTo
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.textForwardTo) != null) {
                                        missingId = R.id.textNoResult
                                        val textNoResult =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.textNoResult)
                                        if (textNoResult != null) {
                                            missingId = R.id.textSelectedCount
                                            val textSelectedCount = ViewBindings.findChildViewById<AppCompatTextView>(
                                                view,
                                                R.id.textSelectedCount
                                            )
                                            if (textSelectedCount != null) {
                                                missingId = R.id.viewUnderLine
                                                val viewUnderLine =
                                                    ViewBindings.findChildViewById<View>(view, R.id.viewUnderLine)
                                                if (viewUnderLine != null) {
                                                    // Reached only when every lookup succeeded; the
                                                    // argument order must match ChatViewBinding's
                                                    // constructor, with viewUnderLine first and
                                                    // buttonShare last.
                                                    return@lazy ChatViewBinding(
                                                        viewUnderLine,
                                                        textNoResult,
                                                        editSearch,
                                                        imageBack,
                                                        imageDelete,
                                                        textSelectedCount,
                                                        root,
                                                        recyclerViewChannel,
                                                        recyclerViewSelected,
                                                        buttonShare
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If imageBack were missing, for example, the message would carry its full resource name
        // in package:type/entry form.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Returns the cached extra; the intent is read only on the first call.
     */
    fun getShareData() = shareDataLazy

    override fun getMainViewModel(): ShareViewModel = viewModelLazy.value

    fun getChannelAdapter() = channelAdapterLazy.value

    /**
     * Every call returns the same binding, so the views set up in onCreate are the ones the
     * handlers see later.
     */
    fun getBinding() = bindingLazy.value

    fun getSelectedAdapter() = selectedAdapterLazy.value

    companion object Sub {

        /**
         * Resolves the grapefruit theme attribute when the list has any item and the disabled grey
         * otherwise. With two selections the button turns grapefruit; with none it goes back to
         * the grey set in onCreate.
         */
        @JvmStatic
        fun updateSendButtonTint(activity: ShareDataActivity, list: List<Any?>) {
            val color = getThemeResourceId(activity, if(list.isNotEmpty()) R.attr.grapefruit else R.attr.disableGrey)
            activity.getBinding().buttonShare.supportBackgroundTintList = ContextCompat.getColorStateList(activity, color)
        }
    }

    /**
     * Shows the list size over a fixed 5, so three selections read "3/5"; the items themselves are
     * not inspected.
     */
    fun updateSelectedCount(list: List<ViewSelectableForwardChannel>) {
        getBinding().textSelectedCount.text = "${list.size}/5"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first getBinding call inflates the layout here, before the content view is set;
        // later calls return this same instance.
        setContentView(getBinding().root)
        val binding = getBinding()
        val vm = getMainViewModel()

        // RxBinding's textChanges emits the current text on subscribe, so an empty-keyword search
        // runs once the screen opens. The 300 ms debounce passes on only text that stays unchanged
        // that long, so typing "abc" quickly yields a single search for "abc".
        binding.editSearch.textChanges()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The clear icon shows only while the box holds text.
                binding.imageDelete.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                // Selections are captured when the keyword arrives and passed to the mappers and
                // filters, so each result reflects that snapshot.
                val selectedChannels = getChannelAdapter().getSelectedChannels()
                val keyword = it.toString()
                // The zip waits for all three sources and hands their lists to ShareListCombiner;
                // if any source fails, the search goes to SearchErrorHandler instead. It
                // subscribes on the io scheduler with no observeOn after it. Each search's
                // disposable is held by the view model's composite, while the text stream belongs
                // to the activity's.
                val chatUseCase = vm.chatUseCase
                // Searches the three sources for the keyword and combines their results
                Single.zip(
                    chatUseCase.repository.getChannels()
                        .map(ChannelMapper)
                        .map(ChannelSelectionMapper(selectedChannels))
                        .map(ChannelSearchFilter(keyword)),
                    chatUseCase.repository.getRecentChats()
                        .map(RecentChatMapper)
                        .map(RecentChatSearchFilter(keyword, selectedChannels))
                        .map(RecentChatSectionMapper),
                    vm.contactRepository.getContacts(true)
                        .map(ContactMapper)
                        .map(ContactSearchFilter(keyword, selectedChannels))
                        .map(ContactSectionMapper),
                    ShareListCombiner
                )
                    .subscribeOn(Schedulers.io())
                    .subscribe(SearchResultHandler(vm, keyword), SearchErrorHandler(vm))
                    .addToViewModelComposite(vm)
            }
            .addToActivityComposite(this)

        // Chosen targets scroll sideways; candidates scroll vertically beneath them.
        val layoutManagerSelected = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewSelected.layoutManager = layoutManagerSelected
        binding.recyclerViewSelected.adapter = getSelectedAdapter()

        val layoutManagerChannel = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewChannel.layoutManager = layoutManagerChannel
        binding.recyclerViewChannel.adapter = getChannelAdapter()
        // If the candidate list or one of its children holds focus when touched, that focus is
        // cleared; returning false leaves the touch to the list's own scrolling and clicks.
        binding.recyclerViewChannel.setOnTouchListener { v, _ ->
            if(v.hasFocus()) v.clearFocus()
            false
        }
        binding.editSearch.setOnFocusChangeListener(SearchFocusChangeListener(this))

        // Starts at "0/5" with the grey button, the same state that updateSelectedCount and
        // updateSendButtonTint produce for an empty selection.
        updateSelectedCount(emptyList())
        binding.buttonShare.supportBackgroundTintList =
            ContextCompat.getColorStateList(this, getThemeResourceId(this, R.attr.disableGrey))
        binding.viewUnderLine.setBackgroundResource(R.drawable.shape_circle_grey03)

        // Each click stream is throttled, and its subscription is owned by the activity's
        // composite, alongside the search text stream.
        binding.buttonShare.clicks().throttleClicks()
            .subscribe(ShareClickConsumer(this))
            .addToActivityComposite(this)
        binding.imageBack.clicks().throttleClicks()
            .subscribe(BackClickConsumer(this))
            .addToActivityComposite(this)
        binding.imageDelete.clicks().throttleClicks()
            .subscribe(DeleteClickConsumer(this))
            .addToActivityComposite(this)

        // Callbacks are assigned after the adapters are attached, and each handler takes this
        // activity to reach the binding, adapters and view model.
        getChannelAdapter().onSelectionChanged = ChannelSelectionChangedHandler(this)
        getSelectedAdapter().onRemove = SelectedChannelRemovedHandler(this)

        // Each view-model stream is observed with this activity as lifecycle owner, and every
        // observer also receives the activity itself.
        getMainViewModel().shareState.observe(this, ShareStateObserver(this))
        getMainViewModel().forwardTargets.observe(this, ForwardTargetsObserver(this))
        getMainViewModel().recentChannels.observe(this, RecentChannelsObserver(this))
        getMainViewModel().shareData.observe(this, ShareDataObserver(this))
        getMainViewModel().selectedChannels.observe(this, SelectedChannelsObserver(this))
        getMainViewModel().chatList.observe(this, ChatListObserver(this))
    }
}

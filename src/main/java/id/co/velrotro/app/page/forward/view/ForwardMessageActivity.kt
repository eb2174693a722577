/*
 * Lets the user pick forward targets from a searchable chat list and forward the chosen messages
 * to them. The intent extras give the source channel and message ids, and those feed the Koin view
 * model. Each keyword change asks the view model to search, passing the channels chosen so far.
 * Its LiveData results, success and close events come back to handlers that refresh the lists or
 * end the screen. The count label and send button are refreshed from the selected list, and
 * onCreate sets them for an empty selection first.
 */
package id.co.velrotro.app.page.forward.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import announce.list.ActionDispatcher
import app.base.BaseActivity
import app.call.ui.ClickDispatcher
import app.callback.CallbackDispatcher2
import app.chat.room.ListViewModel
import app.contact.list.ForwardChannelAdapter
import app.contact.list.ForwardConfirmHandler
import app.contact.list.ForwardItemSelectedHandler
import app.contact.list.ForwardListObserver
import app.contact.list.ForwardListUpdater
import app.contact.list.ForwardCancelHandler
import app.contact.list.SelectedContactAdapter
import app.contact.list.VisibilityCallback
import app.scan.KeyboardDismisser
import app.ui.listeners.FocusHandlerListener
import app.ui.listeners.TouchListener
import app.view.ViewSelectableForwardChannel
import id.co.velrotro.app.R
import id.co.velrotro.app.databinding.ActivityForwardMessageBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Picks up to five chats, groups or contacts to forward the messages of "key_client_message_id"
 * from the chat "key_current_channel_id" to; "kye_from_which_button" tells which button opened it.
 */
class ForwardMessageActivity : BaseActivity() {
    /**
     * Stays -1 when the extra is absent. Like the other two extras, it is read only on first
     * access, which happens when the view model is created.
     */
    val channelId by lazy { intent.getIntExtra("key_current_channel_id", -1) }
    /**
     * Null when the extra is absent; the view model then gets an empty list.
     */
    val clientMessageIds: List<String>? by lazy { intent.getStringArrayListExtra("key_client_message_id") }
    val fromButton by lazy { intent.getIntExtra("kye_from_which_button", 0) }

    /**
     * Renames the property's JVM getter so it does not clash with the getMainViewModel override
     * below, which returns the same instance.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: ListViewModel by viewModel { parametersOf(channelId, clientMessageIds.orEmpty()) }
    public override fun getMainViewModel() = mainViewModel

    /**
     * Set in onCreate; updateButtonTint and updateSelectedCount read it, so calling them before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityForwardMessageBinding
    /**
     * Both adapters are built on first use, each with a dependency resolved from Koin.
     */
    internal val channelAdapter by lazy { ForwardChannelAdapter(get()) }
    internal val selectedAdapter by lazy { SelectedContactAdapter(get()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForwardMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { ForwardCancelHandler(this)(true) }

        binding.channelList.layoutManager = LinearLayoutManager(this)
        binding.channelList.adapter = channelAdapter
        binding.channelList.setOnTouchListener(TouchListener(1, this))
        binding.selectedList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.selectedList.adapter = selectedAdapter
        channelAdapter.onSelectionChanged = ForwardListObserver(this)
        selectedAdapter.onRemove = ForwardItemSelectedHandler(this)

        binding.searchEditText.onFocusChangeListener = FocusHandlerListener(2, this)
        binding.searchEditText.doAfterTextChanged {
            val keyword = it?.toString().orEmpty()
            // The clear icon shows only while the field holds text, for example it hides again
            // once the last character is deleted.
            binding.imageClear.visibility = if (keyword.isEmpty()) View.GONE else View.VISIBLE
            // The search runs on every text change, with the whole keyword and the channels
            // selected at that moment.
            mainViewModel.search(keyword, channelAdapter.getSelectedChannels())
        }
        binding.imageClear.setOnClickListener { ActionDispatcher(3, this).accept(it) }
        binding.buttonSend.setOnClickListener { ClickDispatcher(5, this).accept(it) }
        KeyboardDismisser(binding.root).setListener(VisibilityCallback(this))

        mainViewModel.searchResult.observe(this, Observer(ForwardListUpdater(this)))
        mainViewModel.forwardSuccess.observe(this, Observer(ForwardConfirmHandler(this)))
        mainViewModel.openChannelEvent.observe(this, CallbackDispatcher2(1, this))
        // The screen ends as cancelled, and the caller receives the event's code under
        // "key_show_information".
        mainViewModel.closeEvent.observe(this) { code ->
            setResult(Activity.RESULT_CANCELED, Intent().putExtra("key_show_information", code))
            finish()
        }
        // Starts the screen as if nothing were selected (the count reads 0 of 5 and send is
        // disabled), then fills the list with an empty-keyword search before any typing.
        updateSelectedCount(emptyList())
        updateButtonTint(this, emptyList())
        mainViewModel.search("", emptyList())
    }

    fun updateSelectedCount(selected: List<ViewSelectableForwardChannel>) {
        // The limit 5 is fixed here as the format's second argument, so two selected targets
        // render with 2 and 5.
        binding.textSelectedCount.text = getString(R.string.String_SelectedCount, selected.size, 5)
    }

    /** The search underline takes the accent colour while the search is in use. */
    fun setIndicatorActive(flag: Boolean) {
        binding.indicator.setBackgroundColor(ContextCompat.getColor(this, if (flag) R.color.core_grapefruit else R.color.core_grey03))
    }

    companion object {
        /** The send button is lit and enabled only with at least one target. */
        @JvmStatic
        fun updateButtonTint(activity: ForwardMessageActivity, selected: List<ViewSelectableForwardChannel>) {
            // One or more targets enable the button in grapefruit; an empty list disables it in
            // grey.
            val enabled = selected.isNotEmpty()
            activity.binding.buttonSend.isEnabled = enabled
            activity.binding.buttonSend.setTextColor(
                ContextCompat.getColor(activity, if (enabled) R.color.core_grapefruit else R.color.core_grey03)
            )
        }
    }

    /** Tracks the forward click (ClickDispatcher kind 5). */
    val analyticsTracker by lazy { get<app.analytics.AnalyticsProvider>() }
}

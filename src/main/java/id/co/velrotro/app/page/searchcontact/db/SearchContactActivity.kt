/*
 * Search screen: text from the search field is debounced and passed to SearchViewModel.search, and
 * the view model's LiveData then drive the adapter, the no-result text, the delete button and
 * navigation to chats. Group taps post a request straight to openChatLiveData, whose observer
 * opens ChatActivity, while contact taps go through loadContactChat. Both Rx subscriptions are
 * added to the activity composite. All adapter callbacks are set before the adapter is attached to
 * the list.
 */
package id.co.velrotro.app.page.searchcontact.db

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.addToActivityComposite
import app.action.debounceOneSecond
import app.analytics.AnalyticsProvider
import app.base.BaseActivity
import app.binding.SearchContactBinding
import app.camera2.TouchDispatcher
import app.model.CreateChannelRequest2
import app.search.SearchAdapter
import app.search.SearchViewModel
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SearchContactActivity : BaseActivity() {

    lateinit var binding: SearchContactBinding
    private val analytics: AnalyticsProvider by inject()

    private val adapter: SearchAdapter by inject { parametersOf(false) }

    public override fun getMainViewModel() = mainViewModel

    /**
     * JvmName renames this property's getter so it does not clash on the JVM with the
     * getMainViewModel() override above, which would otherwise compile to the same signature.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: SearchViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        analytics.createTrackerC().eventTracker.trackScreen("contacts_search_screen")

        // Contact and group taps log the same event name, told apart only by the item type value.
        adapter.onContactClick = { contact ->
            analytics.createTrackerC().eventTracker.trackEvent("contacts_search_item" ,mapOf("item type" to "1 to 1"))
            mainViewModel.loadContactChat(contact)
        }
        // Builds the chat request directly from the channel's fields, with no view model call, and
        // the openChatLiveData observer then starts the chat.
        adapter.onGroupClick = { channel ->
            analytics.createTrackerC().eventTracker.trackEvent("contacts_search_item" ,mapOf("item type" to "group"))
            mainViewModel.openChatLiveData.value = CreateChannelRequest2(
                channel.name,
                channel.avatarUrl,
                channel.userIds,
                channel.channelId,
                channel.channelType
            )
        }
        // Avatar taps open a profile rather than a chat, with official accounts and ordinary
        // contacts going to different screens.
        adapter.onContactAvatarClick = { contact ->
            if(contact.isOfficialAccount()){
                OfficialAccountProfileActivity.start(this, contact.userId)
            }else{
                ContactInfoV2Activity.start(this, contact.userId)
            }
        }

        binding.resultList.layoutManager = LinearLayoutManager(this)
        // With no animator, rows are redrawn by each submitResult without change animations.
        binding.resultList.itemAnimator = null
        binding.resultList.adapter = adapter
        binding.resultList.setOnTouchListener(TouchDispatcher(this, 2))

        // Auto focus
        binding.searchEdit.requestFocus()
        // Dispatch search content
        bj.b_2.b(binding.searchEdit)
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(fv.a_2.a())
            .subscribe {
                // Each query sets all four show-all flags back to false, so no section keeps the
                // state it had for the previous query.
                mainViewModel.search(it.toString())
                adapter.showAllContacts = false
                adapter.showAllOfficialAccounts = false
                adapter.showAllMessages = false
                adapter.showAllGroups = false
            }
            .addToActivityComposite(this)

        binding.backButton.setOnClickListener { finish() }

        mainViewModel.searchResultLiveData.observe(this){
            adapter.submitResult(it)
            // Only contacts and groups decide visibility. A result with neither hides the list,
            // and the no-result text appears only when the field holds text, so an empty query
            // shows neither the list nor that text.
            if (it.contacts.isNotEmpty() || it.groups.isNotEmpty()){
                binding.noResultText.visibility = View.GONE
                binding.resultList.visibility = View.VISIBLE
            }else{
                binding.resultList.visibility = View.GONE
                if (binding.searchEdit.text.isNullOrEmpty()) {
                    binding.noResultText.visibility = View.GONE
                } else {
                    binding.noResultText.visibility = View.VISIBLE
                }
            }
        }

        mainViewModel.searchingLiveData.observe(this){
            // The delete button is visible only while searchingLiveData is true.
            binding.deleteButton.visibility = if (it) View.VISIBLE else View.GONE
        }

        mainViewModel.openChatLiveData.observe(this) {
            ChatActivity.startChat(
                context = this,
                request = it
            )
        }

        // Clicks pass through debounceOneSecond before clearing, and this subscription is added to
        // the activity composite just like the search one.
        aj.a_2.a(binding.deleteButton)
            .debounceOneSecond()
            .subscribe { mainViewModel.clear() }
            .addToActivityComposite(this)
    }

    companion object {
        /** Read by ResultObserver when it picks this screen's branch. */
        const val defaultValue = 0
    }
}

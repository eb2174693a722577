/*
 * Runs a search screen whose results are grouped into contacts, groups, messages and official
 * accounts. Each value from a stream built on the search field waits out a 300 ms debounce, then
 * goes to SearchViewModel.search. The view model answers through searchResultLiveData, which fills
 * the adapter and picks between the list and the no-result text. Adapter callbacks either call the
 * view model or open other screens. A group tap instead goes through channelRequestLiveData, whose
 * observer opens the chat.
 */
package id.co.velrotro.app.page.searchchat

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.ActivityTouchListener
import app.action.addToActivityComposite
import app.action.debounceOneSecond
import app.base.BaseActivity
import app.binding.SearchContactBinding
import app.model.CreateChannelRequest2
import app.search.SearchAdapter
import app.search.SearchViewModel
import rxview.clicks
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity
import id.co.velrotro.app.page.searchchatdatail.SearchChatDetailActivity
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SearchChatActivity : BaseActivity() {

    private val binding: SearchContactBinding by lazy {
        SearchContactBinding.inflate(layoutInflater)
    }

    private val adapter: SearchAdapter by inject { parametersOf(true) }

    /**
     * The JVM name keeps this property's getter from clashing with the overridden
     * getMainViewModel() below, which returns the same instance.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel by viewModel<SearchViewModel>()

    override fun getMainViewModel(): SearchViewModel = mainViewModel

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(adapter) {
            onContactClick = { contact ->
                mainViewModel.loadContactChat(contact)
            }
            onGroupClick = { channel ->
                mainViewModel.channelRequestLiveData.value = CreateChannelRequest2(
                    channel.name,
                    channel.avatarUrl,
                    channel.userIds,
                    channel.channelId,
                    channel.channelType
                )
            }
            onContactAvatarClick = { contact ->
                if (contact.isRegularUser()) {
                    OfficialAccountProfileActivity.ProfileNavigator.start(
                        this@SearchChatActivity, contact.userId
                    )
                } else {
                    ContactInfoV2Activity.IntentLauncher.startWithUserId(
                        this@SearchChatActivity,
                        contact.userId
                    )
                }
            }
            // The extras use the keys SearchChatDetailActivity reads in its onCreate, so that
            // screen searches one channel for the same keyword.
            onMoreClick = { channelId, keyword ->
                val intent = Intent(this@SearchChatActivity, SearchChatDetailActivity::class.java)
                intent.putExtra(SearchChatDetailActivity.KEY_CHANNEL_ID, channelId)
                intent.putExtra(SearchChatDetailActivity.KEY_KEYWORD, keyword)
                startActivity(intent)
            }
        }

        with(binding.resultList) {
            layoutManager = LinearLayoutManager(this@SearchChatActivity)
            // With no item animator, each resubmitted result set replaces rows without change
            // animations.
            itemAnimator = null
            adapter = this@SearchChatActivity.adapter
            setOnTouchListener(ActivityTouchListener(this@SearchChatActivity, 4))
        }

        binding.searchEdit.requestFocus()
        // Only the last value of a burst spaced under 300 ms apart reaches search. Typing "abc"
        // quickly gives a single search("abc"). All four show-all flags are then reset to false
        // for every new search.
        bj.b_2.b(binding.searchEdit)
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(fv.a_2.a())
            .subscribe {
                mainViewModel.search(it.toString())
                adapter.showAllGroups = false
                adapter.showAllContacts = false
                adapter.showAllMessages = false
                adapter.showAllOfficialAccounts = false
            }
            .addToActivityComposite(this)

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        // submitResult runs first in both branches. A result counts as empty when contacts and
        // groups are empty and messages are either empty or the keyword has one character. So
        // keyword "a" with five message hits and nothing else still hides the list.
        mainViewModel.searchResultLiveData.observe(this) {
            adapter.submitResult(it)
            if (it.contacts.isEmpty()
                && it.groups.isEmpty()
                && ((it.messages.isEmpty()) || it.keyword.length == 1)
            ) {
                binding.resultList.visibility = View.GONE
                // An empty field shows neither the list nor the no-result text.
                binding.noResultText.visibility = if (binding.searchEdit.text.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                binding.noResultText.visibility = View.GONE
                binding.resultList.visibility = View.VISIBLE
            }
        }

        // The delete button is shown only while searchingLiveData holds true.
        mainViewModel.searchingLiveData.observe(this) {
            binding.deleteButton.visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        mainViewModel.channelRequestLiveData.observe(this) {
            ChatActivity.Navigator.startChat(this, it)
        }

        // Clicks pass through debounceOneSecond before the field is cleared.
        binding.deleteButton.clicks()
            .debounceOneSecond()
            .subscribe { binding.searchEdit.setText("") }
            .addToActivityComposite(this)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/*
 * Builds a screen for choosing group members, with a searchable vertical contact list, a
 * horizontal strip of picked contacts, a selected-count label and a Next button. Each settled
 * keystroke cancels any earlier load, fetches friends through the view model, maps and filters
 * them by keyword along with the current selection, and publishes the outcome to the view model.
 * mainViewModel.result then refills the contact adapter and toggles the list and the no-result
 * text. Selection changes and removals go to GroupMembersObserver and ContactSelectionHandler,
 * which hold this activity. The indicator under the search field follows keyboard visibility and
 * search focus.
 */
package id.co.velrotro.app.page.newchat.group.view

import app.analytics.AnalyticsProvider
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import announce.list.ActionDispatcher
import app.model.Contact
import app.scan.KeyboardDismisser
import io.reactivex.Single
import app.model.SelectableContact
import app.contactsearch.ContactMapper
import app.contactsearch.ContactSearchViewModel
import app.contactsearch.ErrorHandler
import app.contactsearch.FilterResultPublisher
import app.contactsearch.KeywordFilter
import id.co.velrotro.app.databinding.ActivityNewGroupBinding
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.debounceOneSecond
import app.action.getThemeResourceId
import id.co.velrotro.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.ui.listeners.FocusHandlerListener
import app.mention.ActivityTouchListener
import app.newgroup.contacts.ContactListAdapter
import app.newgroup.contacts.ContactSelectionHandler
import app.newgroup.contacts.GroupMembersObserver
import app.newgroup.contacts.MentionAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

class NewGroupActivity : BaseActivity() {

    /**
     * Not private. The companion's updateNextButtonTint reads it through an activity reference.
     */
    val binding by lazy { ActivityNewGroupBinding.inflate(layoutInflater) }
    public override fun getMainViewModel() = mainViewModel

    @get:JvmName("mainViewModelValue")
    val mainViewModel: ContactSearchViewModel by viewModel()
    private val analytics by inject<AnalyticsProvider>()
    val contactAdapter: ContactListAdapter by inject()
    val selectedAdapter: MentionAdapter by inject()
    /**
     * Holds the in-flight friend load so that the next keyword can dispose it before starting its
     * own.
     */
    private var contactLoad: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        analytics.trackerComposite.trackEvent("chats_NewGroup_screen")
        // Starts from an empty selection: the count reads 0/499, Next gets the disableGrey tint
        // and the indicator is grey.
        updateSelectedCount(listOf())
        updateNextButtonTint(this, listOf())
        updateIndicatorBackground(false)
        // The search indicator lights up while the keyboard is shown.
        KeyboardDismisser(binding.rootLayout).setListener(object : KeyboardDismisser.ColorChangeListener {
            override fun onKeyboardShown() = updateIndicatorBackground(true)
            override fun onKeyboardHidden() = updateIndicatorBackground(false)
        })
        aj.a_2.a(binding.buttonNewGroupNext)
            .debounceOneSecond()
            .subscribe(ActionDispatcher(14, this))
            .addToActivityComposite(this)
        aj.a_2.a(binding.imageBack)
            .debounceOneSecond()
            .subscribe { finish() }
            .addToActivityComposite(this)
        aj.a_2.a(binding.imageDelete)
            .debounceOneSecond()
            .subscribe { binding.editSearch.setText("") }
            .addToActivityComposite(this)
        contactAdapter.onSelectionChanged = GroupMembersObserver(this)
        selectedAdapter.onRemove = ContactSelectionHandler(this)
        bj.b_2.b(binding.editSearch)
            .debounce(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { sequence ->
                binding.imageDelete.visibility = if (sequence.isNotEmpty()) View.VISIBLE else View.GONE
                // Reloads the contacts and filters them by the typed keyword, keeping the current selection
                val viewModel = mainViewModel
                // Snapshot taken before the load starts, so the filter works on the selection as
                // it stood when the keyword settled.
                val selectedContacts = contactAdapter.getSelectedContacts()
                val keyword = sequence.toString()
                // Stops a slow earlier query from publishing after a newer one. For example,
                // results for "an" cannot overwrite those for "ann".
                contactLoad?.dispose()
                // The load is stored in contactLoad for the next keystroke and also added to the
                // view model composite. Its errors go to ErrorHandler inside this inner
                // subscription, so a failed load does not end the search stream.
                @Suppress("UNCHECKED_CAST")
                (viewModel.userInfoUseCase.loadFriends() as Single<List<Contact>>)
                    .map(ContactMapper)
                    .map(KeywordFilter(keyword, selectedContacts))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FilterResultPublisher(viewModel, keyword), ErrorHandler(viewModel))
                    .also { contactLoad = it }
                    .addToViewModelComposite(viewModel)
            }
            .addToActivityComposite(this)
        binding.recyclerViewSelected.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewSelected.adapter = selectedAdapter
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = contactAdapter
        binding.recyclerView.setOnTouchListener(ActivityTouchListener(this, 1))
        // Each result replaces the adapter contents. A keyword such as "zz" with no match hides
        // the list and shows textNoResult; an empty result with an empty field shows neither.
        mainViewModel.result.observe(this) { state ->
            contactAdapter.updateContacts(state.keyword, state.filteredContacts)
            if (state.filteredContacts.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                val text = binding.editSearch.text
                // The "no result" hint only makes sense while a keyword is typed
                binding.textNoResult.visibility = if (!text.isNullOrEmpty()) View.VISIBLE else View.GONE
            } else {
                binding.textNoResult.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
        binding.editSearch.setOnFocusChangeListener(FocusHandlerListener(4, this))
    }

    companion object {
        @JvmStatic
        fun updateNextButtonTint(activity: NewGroupActivity, list: List<SelectableContact>) {
            // An empty selection gives disableGrey, and one or more contacts give grapefruit. Both
            // are theme attributes resolved through getThemeResourceId before the colour list is
            // loaded.
            val tintAttr = if (list.isEmpty()) {
                R.attr.disableGrey
            } else {
                R.attr.grapefruit
            }
            activity.binding.buttonNewGroupNext.supportBackgroundTintList =
                ContextCompat.getColorStateList(activity, activity.getThemeResourceId(tintAttr))
        }
    }

    fun onSearchFocusChanged(hasFocus: Boolean) = updateIndicatorBackground(hasFocus)

    fun updateSelectedCount(list: List<SelectableContact>) {
        // Shows the selected size over a fixed 499, so three picked contacts read "3/499".
        binding.textSelectedCount.text = "${list.size}/499"
    }

    /**
     * Both keyboard callbacks and onSearchFocusChanged route here, so the most recent event
     * decides the colour: true picks the grapefruit circle, anything else the grey03 circle.
     */
    fun updateIndicatorBackground(enable: Boolean) {
        binding.viewUnderLine.setBackgroundResource(
            when (enable) {
                true -> R.drawable.shape_circle_grape_fruit
                else -> R.drawable.shape_circle_grey03
            }
        )
    }
}

/*
 * Screen for picking contacts to mention, with a horizontal list of chosen contacts above a
 * searchable contact list. Contacts passed in the intent under key_contact fill both adapters, the
 * count label and the confirm button tint before any search runs. After typing pauses for 300 ms,
 * each search text loads contacts from the view model's userInfoUseCase and filters them by
 * keyword and current selection. SearchResultCallback then posts the keyword and its matches as a
 * SearchResult, and the result observer refills contactsAdapter and switches between the list and
 * the no-result text. Clicks, selection changes and removals go to handler objects built with this
 * activity.
 */
package id.co.velrotro.app.page.main.lifestyle.selectmention

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.ActionMapper
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.debounceOneSecond
import app.action.getThemeResourceId
import announce.list.ActionDispatcher
import app.base.BaseActivity
import app.base.BaseViewModel
import app.call.ui.ClickDispatcher
import app.chat.ui.EventDispatcher
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.newgroup.contacts.ContactListAdapter
import app.newgroup.contacts.MentionAdapter
import app.binding.ActivitySelectMentionBinding
import id.co.velrotro.app.R
import java.util.concurrent.TimeUnit
import app.ui.listeners.ActivityFocusListener
import app.mention.ActivityTouchListener
import app.mention.ContactToMentionMapper
import app.mention.MentionErrorHandler
import app.mention.MentionListUpdateHandler
import app.mention.MentionNameFilter
import app.mention.MentionSelectionHandler
import app.mention.SelectMentionCallbacks
import app.model.Contact
import app.model.SelectableContact
import app.preview.callbacks.SwitchConsumer
import recorder.LambdaFunction
import app.scan.KeyboardDismisser
import app.lifestyle.wiring.FunctionConsumer
import app.lifestyle.wiring.ObserverForwarder

class SelectMentionActivity : BaseActivity() {

    /**
     * Resolved on first access; getMainViewModel returns this same instance through mainViewModel.
     */
    private val viewModel: SelectMentionViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ao.ViewModelResolver.resolve(this, SelectMentionViewModel::class, null)
    }
    val selectedAdapter: MentionAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ab.KoinGetter.getScope(this).get(null, MentionAdapter::class, null)
    }
    val contactsAdapter: ContactListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ab.KoinGetter.getScope(this).get(null, ContactListAdapter::class, null)
    }

    // Inflates the layout and binds its required views
    val binding: ActivitySelectMentionBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_select_mention, null, false)
        // missingId is moved forward before each lookup, so when a lookup returns null the
        // exception below names the view that was not found.
        var missingId = R.id.buttonNewGroupNext
        val buttonNewGroupNext = c30.n_2.j(view, R.id.buttonNewGroupNext) as FloatingActionButton?
        if (buttonNewGroupNext != null) {
            missingId = R.id.editSearch
            val editSearch = c30.n_2.j(view, R.id.editSearch) as AppCompatEditText?
            if (editSearch != null) {
                missingId = R.id.imageBack
                val imageBack = c30.n_2.j(view, R.id.imageBack) as AppCompatImageView?
                if (imageBack != null) {
                    missingId = R.id.imageDelete
                    val imageDelete = c30.n_2.j(view, R.id.imageDelete) as AppCompatImageView?
                    if (imageDelete != null) {
                        missingId = R.id.layoutActionBar
                        // layoutActionBar is only checked for presence and is not passed to the
                        // binding.
                        if ((c30.n_2.j(view, R.id.layoutActionBar) as ConstraintLayout?) != null) {
                            missingId = R.id.recyclerView
                            val recyclerView = c30.n_2.j(view, R.id.recyclerView) as RecyclerView?
                            if (recyclerView != null) {
                                missingId = R.id.recyclerViewSelected
                                val recyclerViewSelected =
                                    c30.n_2.j(view, R.id.recyclerViewSelected) as RecyclerView?
                                if (recyclerViewSelected != null) {
                                    // The inflated root is cast to ConstraintLayout and passed for
                                    // two constructor parameters.
                                    val layout = view as ConstraintLayout
                                    missingId = R.id.textNewGroup
                                    // textNewGroup, like layoutActionBar, must exist but is not
                                    // kept in the binding.
                                    if ((c30.n_2.j(view, R.id.textNewGroup) as TextView?) != null) {
                                        missingId = R.id.textNoResult
                                        val textNoResult = c30.n_2.j(view, R.id.textNoResult) as TextView?
                                        if (textNoResult != null) {
                                            missingId = R.id.textSelectedCount
                                            val textSelectedCount =
                                                c30.n_2.j(view, R.id.textSelectedCount) as AppCompatTextView?
                                            if (textSelectedCount != null) {
                                                missingId = R.id.viewUnderLine
                                                val viewUnderLine = c30.n_2.j(view, R.id.viewUnderLine) as View?
                                                if (viewUnderLine != null) {
                                                    return@lazy ActivitySelectMentionBinding(
                                                        viewUnderLine, textNoResult, editSearch, imageBack,
                                                        imageDelete, textSelectedCount, layout, layout,
                                                        recyclerView, recyclerViewSelected, buttonNewGroupNext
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
        // Reached only when a lookup fails; the resource name of the last missingId becomes the
        // exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    val selectedContacts by lazy {
        // Contacts chosen before this screen opened; read once and reused by onCreate and by
        // updateConfirmButton.
        intent.getSerializableExtra("key_contact") as ArrayList<Contact>
    }
    public override fun getMainViewModel() = mainViewModel

    /**
     * The JVM name keeps this property's getter from clashing with the overridden getMainViewModel
     * method.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: BaseViewModel
        get() = viewModel

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The first access to binding inflates the layout here, so a missing required view throws
        // during onCreate.
        setContentView(binding.root)

        binding.recyclerViewSelected.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewSelected.adapter = selectedAdapter

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = contactsAdapter
        binding.recyclerView.setOnTouchListener(ActivityTouchListener(this, 0))

        val initData = selectedContacts

        // Each contact passed in is wrapped with the same flags, true and false, for both
        // adapters.
        val dummySelectableList = initData.map { contact ->
            SelectableContact(contact, true, false)
        }

        // For example, three contacts passed in give the label "3/10".
        updateSelectedCount(dummySelectableList)
        setSelectedListVisible(dummySelectableList.isNotEmpty())

        // Initialize data
        if (dummySelectableList.isNotEmpty()) {
            // With an empty keyword, the main list starts by showing only the contacts passed in.
            contactsAdapter.updateContacts(
                keyword = "",
                contactList = dummySelectableList
            )

            // Keyed by userId, so two passed contacts with the same userId leave one entry.
            contactsAdapter.selectedContacts.putAll(initData.associate { it.userId to SelectableContact(it, true, false) })

            // Sync with selected adapter
            selectedAdapter.submitList(dummySelectableList)

            // Scrolls to the newest chip; with four items it scrolls to position 3.
            val itemCount = selectedAdapter.count()
            if (itemCount > 0)
                binding.recyclerViewSelected.smoothScrollToPosition(itemCount - 1)
        }

        updateConfirmButton(dummySelectableList)
        // Starts the underline with the grey circle background.
        updateCheckIcon(false)

        // Keyboard Listener
        KeyboardDismisser(binding.layoutRoot).setListener(SelectMentionCallbacks(this))

        // Each click stream is debounced to one press per second, and its subscription is added to
        // the activity's composite.
        aj.a_2.a(binding.buttonNewGroupNext).debounceOneSecond()
            .subscribe(ClickDispatcher(16, this))
            .addToActivityComposite(this)

        aj.a_2.a(binding.imageBack).debounceOneSecond()
            .subscribe(EventDispatcher(9, this))
            .addToActivityComposite(this)

        aj.a_2.a(binding.imageDelete).debounceOneSecond()
            .subscribe(ActionDispatcher(10, this))
            .addToActivityComposite(this)

        // contactsAdapter reports selection changes and selectedAdapter reports removals through
        // handlers built with this activity.
        contactsAdapter.onSelectionChanged = MentionListUpdateHandler(this)
        selectedAdapter.onRemove = MentionSelectionHandler(this)

        // Search text changes are delivered only after 300 ms without further typing.
        bj.b_2.b(binding.editSearch)
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(fv.a_2.a())
            .subscribe(SwitchConsumer(5) { text: CharSequence ->
                binding.imageDelete.setVisibility(if (text.length > 0) View.VISIBLE else View.GONE)
                // The selection is read when the text event arrives, so the filter excludes or
                // marks contacts against that snapshot.
                val selectedItems = contactsAdapter.getSelectedContacts()
                val keyword = text.toString()
                // Every debounced text starts a new contact load; its subscription belongs to the
                // view model's composite, not the activity's.
                val contacts = viewModel.userInfoUseCase.getContacts(false).map(ContactToMentionMapper)
                val filtered = contacts.map(MentionNameFilter(keyword, selectedItems))
                    .observeOn(fv.a_2.a())
                // A successful load posts a SearchResult tagged with this keyword; a failure is
                // passed to MentionErrorHandler.
                filtered.subscribe(
                    { SearchResultCallback(viewModel, keyword)(it) },
                    { MentionErrorHandler(viewModel)(it) }
                ).addToViewModelComposite(viewModel)
            }).addToActivityComposite(this)

        // Bound to this activity's lifecycle; every posted SearchResult refreshes the list with
        // the keyword it came from.
        viewModel.result.observe(this, ObserverForwarder(18) { value ->
            val result = value as SelectMentionViewModel.SearchResult
            contactsAdapter.updateContacts(
                keyword = result.keyword,
                contactList = result.filteredContacts
            )
            // No matches hides the list; the no-result text shows only if the search box has text,
            // so an empty result for a blank search shows neither.
            if (result.filteredContacts.isEmpty()) {
                binding.recyclerView.setVisibility(View.GONE)
                binding.textNoResult.setVisibility(
                    if (!binding.editSearch.text.isNullOrEmpty()) View.VISIBLE else View.GONE
                )
            } else {
                binding.textNoResult.setVisibility(View.GONE)
                binding.recyclerView.setVisibility(View.VISIBLE)
            }
        })

        // Focus changes on the search box go to ActivityFocusListener with code 1.
        binding.editSearch.setOnFocusChangeListener(ActivityFocusListener(1, this))
    }

    fun setSelectedListVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the selected strip gives up its space when empty.
        binding.recyclerViewSelected.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }

    fun updateCheckIcon(isVisible: Boolean) {
        // The grapefruit circle is used when the flag is true and the grey circle otherwise, as
        // the underline's background.
        val color = if (isVisible) {
            R.drawable.shape_circle_grape_fruit
        } else {
            R.drawable.shape_circle_grey03
        }

        binding.viewUnderLine.setBackgroundResource(color)
    }

    fun updateSelectedCount(selectedList: List<SelectableContact>) {
        // The limit of 10 is fixed in the text; it does not come from any field.
        binding.textSelectedCount.text = "${selectedList.size}/10"
    }

    fun updateConfirmButton(selectedList: List<SelectableContact>) {
        // The button is tinted grapefruit if either the given list or the contacts passed in are
        // non-empty. For example, if two contacts were passed in and the list later becomes empty,
        // the tint stays grapefruit.
        val disableColorId = if (selectedList.isNotEmpty() || selectedContacts.isNotEmpty()) {
            R.attr.grapefruit
        } else {
            R.attr.disableGrey
        }

        // The attribute is resolved to a theme resource id, which is then loaded as a color state
        // list for the button's tint.
        val iconColor = o2.ResourceUtils.getColorStateList(this,
            this.getThemeResourceId(disableColorId)
        )

        binding.buttonNewGroupNext.supportBackgroundTintList = iconColor
    }
}

/*
 * Builds a contact search screen. onCreate inflates the layout, checks its child views and wraps
 * them in SearchListBinding2, then wires the search input, buttons and result list to handlers
 * built around this activity. Values from the search field are debounced and passed to
 * KeywordSearchHandler. Contacts published by ShareContactViewModel are rendered through
 * ContactListBinder into the injected ContactListAdapter. binding is lateinit and is assigned
 * early in onCreate, so any member that touches it, such as updateBackground, must run only after
 * that point.
 */
package id.co.velrotro.app.page.sharecontact

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import announce.list.ActionDispatcher
import app.base.BaseActivity
import app.base.BaseViewModel
import app.binding.SearchListBinding2
import app.invoice.detail.ConsumerDispatcher
import app.action.addToActivityComposite
import app.action.debounceOneSecond
import app.page.binding.FocusDispatcher
import id.co.velrotro.app.R
import app.scan.KeyboardDismisser
import app.view.ViewContactSearch
import app.base.ObserverDispatcher
import org.koin.android.ext.android.inject
import sharecontact.ContactListAdapter
import sharecontact.ContactListBinder
import sharecontact.ContactSelectHandler
import sharecontact.KeywordSearchHandler
import sharecontact.ShareContactLoadingListener
import sharecontact.ShareContactViewModel
import app.mention.ActivityTouchListener
import java.util.concurrent.TimeUnit

class ShareContactActivity:BaseActivity() {

  /**
   * Both fields use Koin's inject delegate, so each instance is resolved lazily on first access
   * rather than when the activity object is built.
   */
  val viewModel: ShareContactViewModel by inject()
  val adapter: ContactListAdapter by inject()
  lateinit var binding: SearchListBinding2

  /**
   * Hands the injected view model to BaseActivity as this screen's main view model.
   */
  override fun getMainViewModel(): BaseViewModel  = viewModel

  /**
   * Swaps the divider's background: true selects the grape fruit circle drawable and false the
   * grey03 circle. It reads binding, so it throws if called before onCreate has assigned it.
   */
  fun updateBackground(isBack: Boolean) {
    val bgRes = if (isBack) R.drawable.shape_circle_grape_fruit else R.drawable.shape_circle_grey03
    binding.divider.setBackgroundResource(bgRes)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Inflated with a null parent and attachToParent false; the view is attached only by
    // setContentView below.
    val bindinginView = layoutInflater.inflate(R.layout.activity_share_contact, null, false)
    // Each lookup below fails fast with a NullPointerException naming the missing resource, so a
    // layout without one of these ids crashes here rather than later.
    val searchField = ViewBindings.findChildViewById<AppCompatEditText>(bindinginView, R.id.editSearch)
      ?: throw NullPointerException("Missing required view with ID: " + bindinginView.getResources().getResourceName(R.id.editSearch))
    val imageBack = ViewBindings.findChildViewById<AppCompatImageView>(bindinginView, R.id.imageBack)
      ?: throw NullPointerException("Missing required view with ID: " + bindinginView.getResources().getResourceName(R.id.imageBack))
    val imageDelete = ViewBindings.findChildViewById<AppCompatImageView>(bindinginView, R.id.imageDelete)
      ?: throw NullPointerException("Missing required view with ID: " + bindinginView.getResources().getResourceName(R.id.imageDelete))
    // layoutActionBar and textShareContact are only checked for presence; their views are not
    // kept.
    ViewBindings.findChildViewById<ConstraintLayout>(bindinginView, R.id.layoutActionBar)
      ?: throw NullPointerException("Missing required view with ID: " + bindinginView.getResources().getResourceName(R.id.layoutActionBar))
    val resultList = ViewBindings.findChildViewById<RecyclerView>(bindinginView, R.id.recyclerView)
      ?: throw NullPointerException("Missing required view with ID: " + bindinginView.getResources().getResourceName(R.id.recyclerView))
    // The cast assumes the layout's root is a ConstraintLayout; any other root throws
    // ClassCastException.
    val rootLayout = bindinginView as ConstraintLayout
    val noResultText = ViewBindings.findChildViewById<TextView>(bindinginView, R.id.textNoResult)
      ?: throw NullPointerException("Missing required view with ID: " + bindinginView.getResources().getResourceName(R.id.textNoResult))
    ViewBindings.findChildViewById<TextView>(bindinginView, R.id.textShareContact)
      ?: throw NullPointerException("Missing required view with ID: " + bindinginView.getResources().getResourceName(R.id.textShareContact))
    val underLine = ViewBindings.findChildViewById<View>(bindinginView, R.id.viewUnderLine)
      ?: throw NullPointerException("Missing required view with ID: " + bindinginView.getResources().getResourceName(R.id.viewUnderLine))
    // rootLayout is passed in two argument positions.
    binding = SearchListBinding2(rootLayout, searchField, imageBack, imageDelete, resultList, rootLayout, noResultText, underLine)
    setContentView(rootLayout)
    val rootView = binding.emptyStateLayout

    val keyboardDismisser = KeyboardDismisser(rootView)
    val progressListener = ShareContactLoadingListener(this)
    keyboardDismisser.setListener(progressListener)

    binding.searchInput.onFocusChangeListener = FocusDispatcher(this, 2)

    val keywordSearch = KeywordSearchHandler(this)
    // Debounced by 500 ms, so a value reaches KeywordSearchHandler only after the field has stayed
    // unchanged for half a second. Each emitted item is cast to CharSequence before the call.
    bj.b_2.b(binding.searchInput).debounce(500, TimeUnit.MILLISECONDS).observeOn(fv.a_2.a()).subscribe(ConsumerDispatcher(18) { keywordSearch(it as CharSequence) }).addToActivityComposite(this)

    aj.a_2.a(binding.clearButton).debounceOneSecond().subscribe(ActionDispatcher(20, this)).addToActivityComposite(this)

    // A click on the view bound as searchIcon, after the one-second debounce, empties the search
    // field.
    aj.a_2.a(binding.searchIcon).debounceOneSecond().subscribe { binding.searchInput.setText("") }.addToActivityComposite(this)

    adapter.onItemClickListener = ContactSelectHandler(this)

    //attached recyclerView with adapter
    binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    // The layout manager is set first, as a vertical, non-reversed list.
    binding.recyclerView.adapter = adapter

    binding.recyclerView.setOnTouchListener(ActivityTouchListener(this, 2))

    // Each value from contacts is cast to ViewContactSearch and handed to a newly created
    // ContactListBinder. Observation is tied to this activity as the lifecycle owner.
    viewModel.contacts.observe(this, ObserverDispatcher(9) { ContactListBinder(this)(it as ViewContactSearch) })
  }

    companion object {
        /** No channel chosen to share the contact to. */
        const val NO_CHANNEL = -1
    }
}

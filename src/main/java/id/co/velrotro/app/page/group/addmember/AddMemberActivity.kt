/*
 * Lets the user search contacts and pick members to add to the channel given by the "channel_id"
 * extra. onCreate builds the binding by hand, loads the channel's members through chatUseCase, and
 * routes LiveData updates, debounced clicks and search text to separate handler classes. Two
 * adapters share one selection. resultAdapter fills the vertical result list and selectedAdapter
 * the horizontal strip. SelectionListener and RemoveListener change viewModel.selectedContacts and
 * then call refreshSelection and updateSelectedCount, in that order, to bring both lists and the
 * counter back in step. binding is lateinit and set only in onCreate, so the companion helpers
 * must not run before it.
 */
package id.co.velrotro.app.page.group.addmember

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.ActivityTouchListener
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.debounceOneSecond
import androidx.lifecycle.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import app.action.getThemeResourceId
import app.action.setVisibleOrGone
import app.addmember.AddMemberListener
import app.addmember.AddMemberViewModel
import app.addmember.ContactListHandler
import app.addmember.FirstContactHandler
import app.addmember.GroupLimitAlertHandler
import app.addmember.JoinResultHandler
import app.addmember.LoadErrorHandler
import app.addmember.SearchResultHandler
import app.addmember.SearchTextHandler
import app.addmember.SelectedColorHandler
import app.addmember.SelectedCountHandler
import app.addmember.UserIdsHandler
import app.base.BaseActivity
import app.binding.ChatListBinding
import app.call.ui.ActionConsumer
import app.chat.ui.EventDispatcher
import com.jakewharton.rxbinding2.view.RxView as ViewClicks
import org.koin.core.parameter.parametersOf
import o2.ResourceUtils
import ab.KoinGetter
import app.scan.KeyboardDismisser
import app.newgroup.contacts.ContactDiffCallback
import views.ViewFinder
import ao.ViewModelResolver
import java.util.concurrent.TimeUnit
import com.google.android.material.floatingactionbutton.FloatingActionButton
import id.co.velrotro.app.R

class AddMemberActivity : BaseActivity()
{
	/**
	 * Read from the intent on the first access to value. It is -1 when the extra is absent.
	 */
	val channelId: Lazy<Int> = lazy {
		val channelId = intent.getIntExtra("channel_id", -1)
		channelId
	}

	/**
	 * Assigned inside onCreate only after every required view is found. Reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var binding: ChatListBinding

	internal val viewModel: AddMemberViewModel by lazy {
		val viewModel = ViewModelResolver.resolve(this, AddMemberViewModel::class, null)
		viewModel
	}

	/**
	 * Built with the activity itself, then passed as a Koin parameter when resultAdapter is first
	 * created.
	 */
	private val selectionListener: SelectionListener = SelectionListener(this)

	private val removeListener: RemoveListener = RemoveListener(this)

	/**
	 * Resolved from this activity's Koin scope on first access, with selectionListener as its
	 * parameter, so taps in the results reach SelectionListener.
	 */
	val resultAdapter: SelectableContactAdapter by lazy {
		KoinGetter.getScope(this).get(
			{ parametersOf(selectionListener) },
			SelectableContactAdapter::class,
			null
		)
	}

	/**
	 * Built the same way as resultAdapter, but with removeListener, so taps on the selected strip
	 * go to RemoveListener.
	 */
	private val selectedAdapter: SelectedContactAdapter by lazy {
		KoinGetter.getScope(this).get(
			{ parametersOf(removeListener) },
			SelectedContactAdapter::class,
			null
		)
	}

	override fun getMainViewModel(): AddMemberViewModel = viewModel

	companion object
	{
		const val DEFAULT_FLAG = 0
		// Picks the grapefruit circle for a group and the grey circle otherwise, and applies it as
		// the background of dividerView.
		fun setSubmitBackground(activity: AddMemberActivity, isGroup: Boolean)
		{
			val backgroundId = if (isGroup) R.drawable.shape_circle_grape_fruit
			else R.drawable.shape_circle_grey03
			activity.binding.dividerView.setBackgroundResource(backgroundId)
		}

		// Copies the view model's selection into the strip adapter. It then redraws the result
		// list in full so its check marks follow each contact's isSelected.
		fun refreshSelection(activity: AddMemberActivity)
		{
			activity.apply {
				// toList takes a snapshot, so later changes to the view model's collection do not
				// reach the adapter's list.
				val selected = viewModel.selectedContacts.toList()
				val isNotEmpty = selected.isNotEmpty()
				if (isNotEmpty)
				{
					val adapter = activity.selectedAdapter
					val selectedContacts = adapter.selectedContacts
					// The diff is computed while the adapter still holds the old contents.
					// Clearing first would leave nothing to compare against. Dispatching
					// afterwards animates only the changed rows.
					val diffResult = DiffUtil.calculateDiff(ContactDiffCallback(selectedContacts, selected))
					adapter.selectedContacts.clear()
					adapter.selectedContacts.addAll(selected)
					diffResult.dispatchUpdatesTo(adapter)
				}
				else
				{
					// With nothing selected there is nothing to diff, so the list is emptied and
					// fully redrawn.
					val adapter1 = activity.selectedAdapter
					adapter1.selectedContacts.clear()
					adapter1.notifyDataSetChanged()
				}
				resultAdapter.notifyDataSetChanged()
			}
		}

		// Writes the selection size into actionText. The add button is tinted grapefruit when at
		// least one contact is picked and disableGrey otherwise, and the strip is shown only when
		// it is non-empty. With setScroll and 3 contacts selected, the strip scrolls to position
		// 2, the newest entry.
		fun updateSelectedCount(activity: AddMemberActivity, setScroll: Boolean)
		{
			val resultAdapter = activity.viewModel.selectedContacts
			val text = resultAdapter.size.toString()
			activity.binding.actionText.text = text
			val themeResourceId = if (resultAdapter.isNotEmpty()) {
				R.attr.grapefruit
			}
			else {
				R.attr.disableGrey
			}
			val color = getThemeResourceId(activity, themeResourceId)
			val colorIdx = activity.binding.addButton
			colorIdx.setSupportBackgroundTintList(
				ResourceUtils.getColorStateList(activity, color)
			)
			val participantList = activity.binding.participantList
			participantList.setVisibleOrGone(resultAdapter.isNotEmpty())
			if (resultAdapter.isNotEmpty() && setScroll) activity.binding.participantList.smoothScrollToPosition(resultAdapter.size - 1)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		// Inflated without a parent. Each child is checked before the binding is built.
		val view = layoutInflater.inflate(R.layout.activity_add_member, null, false)
		// Looks up every required child view; yields the id of the first one missing, or null when all exist
		val missingId: Int? = run findViews@{
			val button = ViewFinder.findChildViewById<FloatingActionButton>(view, R.id.buttonCheck)
				?: return@findViews R.id.buttonCheck
			val text = ViewFinder.findChildViewById<AppCompatEditText>(view, R.id.editSearch)
				?: return@findViews R.id.editSearch
			val imageBack = ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.imageBack)
				?: return@findViews R.id.imageBack
			val imageDelete = ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.imageDelete)
				?: return@findViews R.id.imageDelete
			ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.layoutActionBar)
				?: return@findViews R.id.layoutActionBar
			val recyclerView = ViewFinder.findChildViewById<RecyclerView>(view, R.id.recyclerView)
				?: return@findViews R.id.recyclerView
			val recyclerViewSelected = ViewFinder.findChildViewById<RecyclerView>(view, R.id.recyclerViewSelected)
				?: return@findViews R.id.recyclerViewSelected
			// The root must be a ConstraintLayout. It is passed twice to the binding, once as the
			// root and once as a layout slot.
			val layout = view as ConstraintLayout
			ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.textDivider)
				?: return@findViews R.id.textDivider
			val textLimitCount = ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.textLimitCount)
				?: return@findViews R.id.textLimitCount
			val textNoResult = ViewFinder.findChildViewById<TextView>(view, R.id.textNoResult)
				?: return@findViews R.id.textNoResult
			val textSelectedCount = ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.textSelectedCount)
				?: return@findViews R.id.textSelectedCount
			ViewFinder.findChildViewById<TextView>(view, R.id.textTitle)
				?: return@findViews R.id.textTitle
			val viewUnderLine = ViewFinder.findChildViewById<View>(view, R.id.viewUnderLine)
				?: return@findViews R.id.viewUnderLine
			val b = ChatListBinding(
				layout, button, text, imageBack, imageDelete, recyclerView,
				recyclerViewSelected, layout, textLimitCount, textNoResult, textSelectedCount, viewUnderLine
			)
			// The binding and content view are set only after every lookup succeeds. The block
			// then yields null.
			binding = b
			setContentView(b.root)
			null
		}
		if (missingId != null)
		{
			// The exception names the first missing id by its resource name.
			throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
		}

		// Member loading runs once per onCreate. Results arrive on the main thread, and the
		// subscription is registered with the view model's composite rather than the activity's.
		viewModel.apply {
			chatUseCase.getChannelMembers(channelId.value).observeOn(AndroidSchedulers.mainThread()).subscribe(
				Consumer(FirstContactHandler(this)), Consumer(LoadErrorHandler(this))
			).addToViewModelComposite(viewModel)
		}
		// Each observer is bound to this activity's lifecycle, so handlers stop after it is
		// destroyed.
		viewModel.selectedContact.observe(this, Observer(UserIdsHandler(this)))
		viewModel.upperLimitError.observe(this, Observer(GroupLimitAlertHandler(this)))
		viewModel.joinSuccess.observe(this, Observer(JoinResultHandler(this)))
		viewModel.searchResult.observe(this, Observer(SearchResultHandler(this)))
		viewModel.selectedCount.observe(this, Observer(SelectedCountHandler(this)))
		viewModel.canSelectMore.observe(this, Observer(SelectedColorHandler(this)))
		// The ids of the group's members mark the contacts that are already in it.
		viewModel.selectedUserIds.observe(this, Observer(ContactListHandler(this)))

		// Every tap is debounced to one second. The attach image closes the screen, and the send
		// image clears the search field.
		ViewClicks.clicks(binding.attachImage).debounceOneSecond().subscribe { finish() }.addToActivityComposite(this)
		ViewClicks.clicks(binding.sendImage).debounceOneSecond().subscribe { binding.messageInput.setText("") }.addToActivityComposite(this)
		ViewClicks.clicks(binding.addButton).debounceOneSecond().subscribe(EventDispatcher(3, this)).addToActivityComposite(this)

		KeyboardDismisser(binding.emptyStateLayout).setListener(AddMemberListener(this))

		// Search text reaches SearchTextHandler only after a 300 ms pause, on the main thread. So
		// typing "ann" quickly triggers one search, not three.
		bj.b_2.b(binding.messageInput).debounce(300, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer(SearchTextHandler(this)))
			.addToActivityComposite(this)

		// The selected strip scrolls horizontally. The result list keeps the default vertical
		// layout and gets the activity's touch listener.
		binding.participantList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
		binding.participantList.adapter = selectedAdapter
		binding.messageList.layoutManager = LinearLayoutManager(this)
		binding.messageList.adapter = resultAdapter
		binding.messageList.setOnTouchListener(ActivityTouchListener(this, 1))
	}
}

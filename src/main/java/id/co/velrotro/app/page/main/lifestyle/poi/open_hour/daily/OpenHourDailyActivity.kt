/*
 * Lets the user edit one weekday's opening hours as up to three time ranges, as an all-day setting
 * stored as a single 00:00–00:00 range, or as closed with no ranges. The view model holds the
 * state: the ranges in timeRanges under random UUID keys, and the flags isLoading (follows
 * switchOpen24Hr) and isInitialized (follows switchClosed). Switches, buttons and the add sheet
 * only post HoursAction values to viewModel.uiState, and its single observer updates both that
 * state and the rows. On first start the passed list of days is copied into viewModel.items and
 * the chosen day's ranges are posted as SetHours. Save rebuilds that day from the flags, sends the
 * whole list to the repository, and returns the saved list as the activity result.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.open_hour.daily

import app.action.DrawableClickListener
import app.action.addToViewModelComposite
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrInvisible
import app.action.show
import app.action.throttleClicksInActivityDefault
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.base.BaseViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import app.binding.ActivityOpenHourDailyBinding
import app.binding.ItemOpenHourSubTextBinding
import app.binding.TextItemBinding
import id.co.velrotro.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.parcelize.Parcelize
import app.lifestyle.OpeningHour
import openhour.daily.ui.ErrorToastHandler
import openhour.daily.ui.ListUpdateHandler
import openhour.daily.ui.OpenHourAddSheet
import openhour.daily.ui.OpenHourDailyViewModel
import openhour.daily.ui.SaveSuccessHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.UUID

class OpenHourDailyActivity : BaseActivity() {

    // Binds every required view of the layout and fails on the first one that is missing
    internal val binding: ActivityOpenHourDailyBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_open_hour_daily, null, false)
        // id always holds the view being looked up, so the exception below can name the one that
        // was missing.
        var id = R.id.buttonExtra
        run bind@{
            val buttonExtra = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@bind
            id = R.id.buttonSave
            val buttonSave = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@bind
            id = R.id.layoutClosed
            // This view and the other unassigned lookups are only checked for presence and are not
            // passed to the binding.
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.layoutContent
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@bind
            id = R.id.layoutHours
            val layoutHours = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.layoutHoursContent
            val layoutHoursContent = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@bind
            id = R.id.layoutOpen24Hr
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.layoutProgress
            val layoutProgress = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.progressSave
            ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@bind
            id = R.id.switchClosed
            val switchClosed = ViewBindings.findChildViewById<SwitchMaterial>(view, id) ?: return@bind
            id = R.id.switchOpen24Hr
            val switchOpen24Hr = ViewBindings.findChildViewById<SwitchMaterial>(view, id) ?: return@bind
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@bind
            id = R.id.viewBlocking
            val viewBlocking = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            id = R.id.viewDivider
            val viewDivider = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            return@lazy ActivityOpenHourDailyBinding(
                view as ConstraintLayout,
                buttonExtra,
                buttonSave,
                layoutHours,
                layoutHoursContent,
                layoutProgress,
                switchClosed,
                switchOpen24Hr,
                toolbar,
                viewBlocking,
                viewDivider
            )
        }
        // Reached only when a lookup returned null and left the bind block early.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * One placeholder row is reused, and every addView of it follows removeAllViews on the same
     * container, because a view can have only one parent.
     */
    private val hourItemBinding by lazy {
        ItemOpenHourSubTextBinding.bind(layoutInflater.inflate(R.layout.item_open_hour_sub_text, null, false)).apply {
            textContent.text = getString(R.string.Btn_AddHour)
        }
    }

    internal val viewModel: OpenHourDailyViewModel by viewModel()

    override fun getMainViewModel(): BaseViewModel = viewModel

    /**
     * Null when the extra is absent; the title then falls back to an empty string and save does
     * nothing.
     */
    private val selection by lazy {
        intent.getParcelableExtra<OpenHourSelection>(PARAM_NAME)
    }

    /**
     * index picks the day inside periods that this screen edits.
     */
    @Parcelize
    class OpenHourSelection(val index: Int, val periods: List<OpeningHour>) : Parcelable

    /**
     * Sent back under the "result" extra after a successful save.
     */
    @Parcelize
    class OpenHourListParcel(val bo: List<OpeningHour>) : Parcelable

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.title = selection?.run {
            viewModel.lifeStyleUseCase.lifeStyleRepository.getLifeStyleTitle(periods[index].weekday)
        } ?: ""
        // Leaves without setting a result, so edits are dropped.
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.buttonSave.throttleClicksInActivityDefault(this) {
            selection?.let { activityResult ->
                val reviewerLiveData = activityResult.run {
                    val result = MutableLiveData<List<OpeningHour>>()
                    // The flags decide the saved ranges: isLoading gives [["00:00","00:00"]],
                    // isInitialized gives an empty list, and otherwise the current timeRanges
                    // values are used.
                    val targetRanges = viewModel.items[index].run {
                        copy(
                            openingHours = when {
                                viewModel.isLoading -> listOf(listOf("00:00", "00:00"))
                                viewModel.isInitialized -> emptyList()
                                else -> viewModel.timeRanges.values.toList()
                            }
                        )
                    }
                    // Entries are matched by equality with the entry at index, and each matching
                    // entry gets the new ranges.
                    val editedList = viewModel.items.map {
                        if (it == viewModel.items[index]) targetRanges else it
                    }
                    val saveOperation = viewModel.lifeStyleUseCase.lifeStyleRepository.updateOpeningHours(editedList)
                        .observeOn(AndroidSchedulers.mainThread())
                    // SaveSuccessHandler runs when the save is subscribed to.
                    val observerWriter = saveOperation.doOnSubscribe(SaveSuccessHandler(viewModel))
                    // doFinally calls viewModel.cancel() once the save ends, whether it succeeds
                    // or fails.
                    val operationRunnable = Action {
                        viewModel.cancel()
                    }
                    // The subscription is added to the view model's composite, and
                    // ListUpdateHandler gets the LiveData that the observer below reads.
                    observerWriter.doFinally(operationRunnable).subscribeBy(
                        onError = ErrorToastHandler(viewModel),
                        onSuccess = ListUpdateHandler(result)
                    ).addToViewModelComposite(viewModel)
                    // The LiveData is returned before the save finishes and holds no value until
                    // ListUpdateHandler runs.
                    result
                }
                // Once a saved list arrives, it is returned with RESULT_OK and the screen closes.
                reviewerLiveData.observe(this) {
                    val intent = Intent().apply {
                        putExtra("result", OpenHourListParcel(it))
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

            }
        }
        binding.buttonExtra.throttleClicksInActivityDefault(this) {
            showAddSheet()
        }
        // Code that sets this switch also fires the listener when the checked state changes, so
        // those calls post ToggleHours or DiscardHours as well.
        binding.switchOpen24Hr.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.uiState.value = HoursAction.ToggleHours
            } else {
                viewModel.uiState.value = HoursAction.DiscardHours
            }
        }

        binding.switchClosed.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.uiState.value = HoursAction.SaveHours
            } else {
                viewModel.uiState.value = HoursAction.ClearHours
            }
        }
        // A tap on the hours area opens the add sheet only while no range exists.
        binding.layoutHours.throttleClicksInActivityDefault(this) {
            if (viewModel.timeRanges.isEmpty()) {
                showAddSheet()
            }
        }
        // The overlay takes clicks so that views under it get none.
        binding.viewBlocking.throttleClicksInActivityDefault(this) {
            // ignore, for blocking touch
        }
        viewModel.uiState.observe(this) {
            when (it) {
                is HoursAction.SetHours -> {
                    val ranges = it.period
                    viewModel.timeRanges.clear()
                    // Empty ranges mean closed and a 00:00–00:00 pair means all day; any other
                    // list leaves both flags as they were.
                    when {
                        ranges.isEmpty() -> {
                            viewModel.isInitialized = true
                            viewModel.isLoading = false
                        }
                        ranges.contains(listOf("00:00", "00:00")) -> {
                            viewModel.isLoading = true
                            viewModel.isInitialized = false
                        }
                    }

                    // Each range is stored under a fresh UUID, and keys stays aligned by index
                    // with ranges for the rows built below.
                    val keys = ranges.map {
                        val key = UUID.randomUUID().toString()
                        viewModel.timeRanges[key] = it
                        key
                    }
                    binding.layoutHoursContent.removeAllViews()

                    binding.switchClosed.setChecked(viewModel.isInitialized)
                    binding.switchOpen24Hr.setChecked(viewModel.isLoading)
                    // The add button stays enabled below three ranges; with three it is disabled.
                    binding.buttonExtra.isEnabled = viewModel.timeRanges.size < 3
                    // The add button is shown only when the day is neither closed nor all day.
                    binding.buttonExtra.setVisibleOrInvisible(!viewModel.isInitialized && !viewModel.isLoading)

                    if (viewModel.isInitialized || viewModel.isLoading) {
                        binding.layoutHoursContent.addView(hourItemBinding.root)
                    } else {
                        ranges.forEachIndexed { i, array ->
                            val itemBinding = TextItemBinding.inflateOpenHour(layoutInflater)
                            val key = keys[i]
                            val hourFrom = array[0]
                            val hourTo = array[1]

                            itemBinding.run {
                                // The tag lets RemoveHours find this row with findViewWithTag.
                                layout.tag = key
                                textView.text = "$hourFrom - $hourTo"
                                // The listener posts RemoveHours with this row's key, so the
                                // handler below removes both the map entry and the row.
                                textView.setOnTouchListener(DrawableClickListener(textView) {
                                    viewModel.uiState.value = HoursAction.RemoveHours(key)
                                })
                                binding.layoutHoursContent.addView(layout)
                            }

                        }
                    }

                }
                is HoursAction.AddHours -> {
                    // The first range replaces the placeholder row that an empty map leaves in the
                    // container.
                    if (viewModel.timeRanges.isEmpty()) {
                        binding.layoutHoursContent.removeAllViews()
                    }
                    val itemBinding = TextItemBinding.inflateOpenHour(layoutInflater)
                    val period = it.period
                    val key = UUID.randomUUID().toString()
                    // period holds the start at index 0 and the end at index 1, as the sheet
                    // builds it.
                    viewModel.timeRanges[key] = period
                    itemBinding.run {
                        layout.tag = key
                        textView.text = "${period[0]} - ${period[1]}"
                        textView.setOnTouchListener(DrawableClickListener(textView) {
                            viewModel.uiState.value = HoursAction.RemoveHours(key)
                        })
                        binding.layoutHoursContent.addView(layout)
                    }
                    binding.buttonExtra.isEnabled = viewModel.timeRanges.size < 3
                    binding.buttonExtra.show()
                }
                is HoursAction.RemoveHours -> {
                    // A key that is not in the map removes nothing.
                    viewModel.timeRanges.remove(it.key)
                    binding.buttonExtra.isEnabled = viewModel.timeRanges.size < 3
                    // With no ranges left, the button is hidden and the hours area opens the sheet
                    // instead.
                    binding.buttonExtra.setVisibleOrInvisible(viewModel.timeRanges.isNotEmpty())
                    if (viewModel.timeRanges.isEmpty()) {
                        binding.layoutHoursContent.removeAllViews()
                        binding.layoutHoursContent.addView(hourItemBinding.root)
                    } else {
                        val target = binding.layoutHoursContent.findViewWithTag<View>(it.key)
                        binding.layoutHoursContent.removeView(target)
                    }
                }
                // The closed state drops all ranges and unchecks the all-day switch, whose
                // listener then posts DiscardHours.
                HoursAction.SaveHours -> {
                    viewModel.timeRanges.clear()
                    viewModel.isInitialized = true
                    viewModel.isLoading = false

                    binding.switchOpen24Hr.isChecked = false
                    // With the area disabled, taps on it do not open the add sheet.
                    binding.layoutHours.isEnabled = false
                    binding.buttonExtra.setHiddenOrInvisible(false)
                    binding.layoutHoursContent.removeAllViews()
                    binding.layoutHoursContent.addView(hourItemBinding.root)
                }
                // Only the flag changes here; the ranges cleared by ToggleHours stay cleared, and
                // the area is enabled again only if the closed switch is off.
                HoursAction.DiscardHours -> {
                    viewModel.isLoading = false
                    binding.layoutHours.isEnabled = !binding.switchClosed.isChecked
                }
                // The all-day state drops all ranges and unchecks the closed switch, whose
                // listener then posts ClearHours.
                HoursAction.ToggleHours -> {
                    viewModel.timeRanges.clear()
                    viewModel.isLoading = true
                    viewModel.isInitialized = false
                    binding.switchClosed.isChecked = false
                    binding.layoutHours.isEnabled = false
                    binding.buttonExtra.setHiddenOrInvisible(false)
                    binding.layoutHoursContent.removeAllViews()
                    binding.layoutHoursContent.addView(hourItemBinding.root)
                }
                // The hours area is enabled again only if the all-day switch is off.
                HoursAction.ClearHours -> {
                    viewModel.isInitialized = false
                    binding.layoutHours.isEnabled = !binding.switchOpen24Hr.isChecked
                }
            }
        }
        viewModel.progressState.observe(this) {
            // The progress layout is shown while progressState is true and removed from layout
            // otherwise.
            binding.layoutProgress.visibility = if (it) View.VISIBLE else View.GONE
        }
        // This runs after the observers are registered, so the initial SetHours is handled.
        // A retained view model already holds the edited state, which is shown again instead.
        if (viewModel.items.isNotEmpty()) {
            // Neither flag set and no ranges leads to RemoveHours with an empty key, which removes
            // nothing, shows the placeholder and hides the add button.
            viewModel.uiState.value = when {
                viewModel.isLoading -> HoursAction.SetHours(listOf(listOf("00:00", "00:00")))
                viewModel.isInitialized || viewModel.timeRanges.isNotEmpty() ->
                    HoursAction.SetHours(viewModel.timeRanges.values.toList())
                else -> HoursAction.RemoveHours("")
            }
        } else selection?.let {
            // On first start the full list of days is copied into items so that save can write it
            // back with the edited day.
            val allRanges = it.periods
            val currentRanges = allRanges[it.index].openingHours
            viewModel.items.run {
                clear()
                addAll(allRanges)
            }
            viewModel.uiState.value = HoursAction.SetHours(currentRanges)
        }
    }

    private fun showAddSheet() {
        // Shown with no tag; the sheet's own listener posts the new range.
        OpenHourAddSheet().show(supportFragmentManager, null)
    }

    companion object {

        /**
         * Intent extra key under which the OpenHourSelection is read.
         */
        private const val PARAM_NAME = "param"

        const val DEFAULT_VALUE: Int = 0
    }
}

/*
 * Shows a list of point-of-interest options in a RecyclerView, picking one of five row layouts
 * from each option's type and editor style. getItemViewType maps the type and style strings to a
 * layout resource ID, which onCreateViewHolder inflates and wraps in the matching holder; any
 * other pair yields -1 and an empty row. Default rows draw every option value as a chip inline,
 * and their chip listeners receive this adapter and the item. Popup rows instead show a summary of
 * the current choice and pass taps to the callback. Rows are matched across list updates by
 * attribute key.
 */
package app.location.option

import app.action.setVisibleOrGone
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChipFilterBinding
import app.binding.ItemEmptyBinding
import app.binding.MediaManagementBinding
import app.binding.PostPhotoPreviewBinding
import app.binding.UserProfileBsdBinding
import app.binding.WindowDeleteCopyReportBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import crash.CrashReporter
import app.util.DimensionUtils
import app.hours.OpeningHoursAdapter
import app.hours.OpeningHoursType
import id.co.velrotro.app.R
import app.koin2.KoinOwner
import app.koin2.ScopedKoinOwner
import koinparams.scopedOwner
import kotlin.LazyThreadSafetyMode
import app.lifestyle.MultipleChoice
import app.lifestyle.OpeningHoursChoice
import app.lifestyle.OptionValue
import app.lifestyle.SingleChoice
import app.log.Logger
import sticker.SingleChoiceCheckListener
import app.theme.ThemeColors
import views.ViewFinder
import viewsupport.ViewSupport

/**
 * Items arrive through ListAdapter, so each submitted list is diffed against the previous one with
 * OptionDiffCallback before rows are rebound.
 */
class LocationOptionAdapter(
    val callback: LocationOptionCallback
) : ListAdapter<PoiOption, LocationOptionAdapter.OptionViewHolder>(OptionDiffCallback()) {

    /** The checked value of each option key, as the screen last set them. */
    var filterMap: Map<String, app.lifestyle.Choice?>? = null

    /**
     * Layout resource IDs double as view types, so getItemViewType's result can be inflated
     * directly, and distinct layouts never collide.
     */
    companion object {
        private const val VIEW_DEFAULT_SINGLE_CHOICE = R.layout.item_location_default_single_choice
        private const val VIEW_DEFAULT_MULTIPLE_CHOICE = R.layout.item_location_default_multiple_choice
        private const val VIEW_POPUP_SINGLE_CHOICE = R.layout.item_location_popup_single_choice
        private const val VIEW_POPUP_MULTIPLE_CHOICE = R.layout.item_location_popup_multiple_choice
        private const val VIEW_POPUP_OPENING_HOURS = R.layout.item_location_popup_opening_hours
    }

    /**
     * Each branch looks up the layout's required child views and throws NullPointerException
     * naming the missing ID if one is absent, so a broken layout fails when the holder is created
     * rather than at bind time. The else branch receives -1 from getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VIEW_DEFAULT_SINGLE_CHOICE -> {
                val view = inflater.inflate(VIEW_DEFAULT_SINGLE_CHOICE, parent, false)
                val chipGroup = ViewFinder.findChildViewById(view, R.id.chipGroup) as ChipGroup?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.chipGroup)
                    )
                val textTitle = ViewFinder.findChildViewById(view, R.id.textTitle) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.textTitle)
                    )
                DefaultSingleChoiceViewHolder(
                    ChipFilterBinding(
                        view as ConstraintLayout,
                        chipGroup,
                        textTitle
                    )
                )
            }
            VIEW_DEFAULT_MULTIPLE_CHOICE -> {
                val view = inflater.inflate(VIEW_DEFAULT_MULTIPLE_CHOICE, parent, false)
                val chipGroup = ViewFinder.findChildViewById(view, R.id.chipGroup) as ChipGroup?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.chipGroup)
                    )
                val textTitle = ViewFinder.findChildViewById(view, R.id.textTitle) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.textTitle)
                    )
                DefaultMultipleChoiceViewHolder(
                    MediaManagementBinding(
                        view as ConstraintLayout,
                        chipGroup,
                        textTitle
                    )
                )
            }
            VIEW_POPUP_SINGLE_CHOICE -> {
                val view = inflater.inflate(VIEW_POPUP_SINGLE_CHOICE, parent, false)
                val imageArrow = ViewFinder.findChildViewById(view, R.id.imageArrow) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.imageArrow)
                    )
                val textSubtitle = ViewFinder.findChildViewById(view, R.id.textSubtitle) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.textSubtitle)
                    )
                val textTitle = ViewFinder.findChildViewById(view, R.id.textTitle) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.textTitle)
                    )
                PopupSingleChoiceViewHolder(
                    PostPhotoPreviewBinding(
                        view as ConstraintLayout,
                        imageArrow,
                        textSubtitle,
                        textTitle,
                        3
                    )
                )
            }
            VIEW_POPUP_MULTIPLE_CHOICE -> {
                val view = inflater.inflate(VIEW_POPUP_MULTIPLE_CHOICE, parent, false)
                val imageArrow = ViewFinder.findChildViewById(view, R.id.imageArrow) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.imageArrow)
                    )
                val textSubtitle = ViewFinder.findChildViewById(view, R.id.textSubtitle) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.textSubtitle)
                    )
                val textTitle = ViewFinder.findChildViewById(view, R.id.textTitle) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.textTitle)
                    )
                PopupMultipleChoiceViewHolder(
                    WindowDeleteCopyReportBinding(
                        view as ConstraintLayout,
                        imageArrow,
                        textSubtitle,
                        textTitle,
                        0
                    )
                )
            }
            VIEW_POPUP_OPENING_HOURS -> {
                val view = inflater.inflate(VIEW_POPUP_OPENING_HOURS, parent, false)
                val imageArrow = ViewFinder.findChildViewById(view, R.id.imageArrow) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.imageArrow)
                    )
                val recyclerViewOpeningHours =
                    ViewFinder.findChildViewById(view, R.id.recyclerViewOpeningHours) as RecyclerView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                view.resources.getResourceName(R.id.recyclerViewOpeningHours)
                        )
                val textTitle = ViewFinder.findChildViewById(view, R.id.textTitle) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.textTitle)
                    )
                OpeningHoursViewHolder(
                    UserProfileBsdBinding(
                        view as ConstraintLayout,
                        imageArrow,
                        recyclerViewOpeningHours,
                        textTitle,
                        4
                    )
                )
            }
            else -> {
                // Unsupported rows get an empty layout whose bind does nothing.
                DefaultViewHolder2(ItemEmptyBinding.inflate(inflater, parent))
            }
        }
    }

    /**
     * Both strings must match exactly. For example, type "price" with style "popup" shares the
     * single-choice popup row, while "price" with "default" falls through to the else branch.
     */
    override fun getItemViewType(position: Int): Int {
        val option = getItem(position).option
        val type = option.type
        val editorStyle = option.editorStyle

        return when {
            type == "radio" && editorStyle == "default" -> {
                VIEW_DEFAULT_SINGLE_CHOICE
            }
            (type == "radio" || type == "price") && editorStyle == "popup" -> {
                VIEW_POPUP_SINGLE_CHOICE
            }

            type == "checkbox" && editorStyle == "default" -> {
                VIEW_DEFAULT_MULTIPLE_CHOICE
            }
            type == "checkbox" && editorStyle == "popup" -> {
                VIEW_POPUP_MULTIPLE_CHOICE
            }

            type == "opening_hours" && editorStyle == "popup" -> {
                VIEW_POPUP_OPENING_HOURS
            }

            else -> {
                // Logged and reported each time this position's type is queried; the returned -1
                // then selects the empty holder.
                val exception = Exception("Unsupported optional with $type and $editorStyle!")
                Logger.e(exception)
                CrashReporter.getInstance().recordException(exception)

                -1
            }
        }
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Every holder's root is a ConstraintLayout. The holders are inner classes so their click
     * handlers can reach the adapter's callback.
     */
    abstract inner class OptionViewHolder(
        itemView: ConstraintLayout
    ) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: PoiOption)
    }

    inner class DefaultSingleChoiceViewHolder(
        private val binding: ChipFilterBinding
    ) : OptionViewHolder(binding.containerLayout) {
        /**
         * Rebuilds the chip group from scratch on every bind. The group's listener is cleared
         * first so that checking chips during the rebuild is not reported through a listener left
         * by an earlier bind; the new listener is attached only after all chips are added.
         */
        override fun bind(item: PoiOption) {
            with(binding) {
                (chipGroup as ChipGroup).setOnCheckedChangeListener(null)

                (titleView as AppCompatTextView).text = item.option.name
                (binding.chipGroup as ChipGroup).removeAllViews()

                val optionValues = item.option.optionValues
                val checkedValue = item.checkedValue as? SingleChoice
                // Chip view IDs are generated anew on each bind, so this map is how the listener
                // turns a checked chip ID back into its option value.
                val chipValueMap = mutableMapOf<Int, OptionValue?>()

                val inflater = LayoutInflater.from(binding.containerLayout.context)

                optionValues?.forEach { optionValue ->
                    val chip = inflater.inflate(
                        R.layout.view_choice_chip,
                        chipGroup as ChipGroup,
                        false
                    ) as Chip
                    val chipId = ViewSupport.IdGenerator.generateViewId()

                    chip.id = chipId
                    chipValueMap[chip.id] = optionValue
                    chip.text = optionValue.value
                    // A chip is checked only when the stored SingleChoice id equals its optionId;
                    // with no stored choice, none is checked.
                    chip.isChecked = (checkedValue?.id == optionValue.optionId)

                    (chipGroup as ChipGroup).addView(chip)
                }

                (chipGroup as ChipGroup).setOnCheckedChangeListener(
                    SingleChoiceCheckListener(
                        chipValueMap,
                        this@LocationOptionAdapter,
                        item
                    )
                )
            }
        }
    }

    inner class DefaultMultipleChoiceViewHolder(
        private val binding: MediaManagementBinding
    ) : OptionViewHolder(binding.rootGroup) {
        /**
         * Unlike the single-choice row, listeners are set per chip and only after isChecked, so
         * the initial check state never triggers them.
         */
        override fun bind(item: PoiOption) {
            with(binding) {
                (titleView as AppCompatTextView).text = item.option.name
                (chipGroup as ChipGroup).removeAllViews()

                val optionValues = item.option.optionValues
                // A mutable copy of the stored ids, shared by every chip listener created in this
                // bind; with no MultipleChoice stored, it starts empty.
                val checkedValues =
                    (item.checkedValue as? MultipleChoice)?.ids?.toMutableList() ?: mutableListOf()
                // The same map instance goes to every listener and keeps filling as chips are
                // added, so by the time a user taps, it holds all chips of the row.
                val chipValueMap = mutableMapOf<Int, OptionValue>()

                val inflater = LayoutInflater.from(binding.rootGroup.context)

                optionValues?.forEach { optionValue ->
                    val chip = inflater.inflate(
                        R.layout.view_filter_chip,
                        chipGroup as ChipGroup,
                        false
                    ) as Chip
                    val chipId = ViewSupport.IdGenerator.generateViewId()

                    chip.id = chipId
                    chipValueMap[chip.id] = optionValue
                    chip.text = optionValue.value
                    chip.isChecked = checkedValues.contains(optionValue.optionId)

                    (chipGroup as ChipGroup).addView(chip)

                    chip.setOnCheckedChangeListener(
                        CategoryCheckListener(
                            chipValueMap,
                            this@LocationOptionAdapter,
                            item,
                            checkedValues
                        )
                    )
                }
            }
        }
    }

    inner class PopupSingleChoiceViewHolder(
        private val binding: PostPhotoPreviewBinding
    ) : OptionViewHolder(binding.rootView) {
        /**
         * Tapping the row hands the whole item to the callback; the row itself never changes the
         * choice. The title uses the smaller size whenever the subtitle is visible, so visibility
         * has to be set before the size is picked at the end.
         */
        override fun bind(item: PoiOption) {
            with(binding) {
                root.setOnClickListener { callback.onItemSelected(item) }

                // A stored id of -1 counts as no choice and hides the subtitle.
                val checkedValue = item.checkedValue as? SingleChoice
                (textSubtitle as AppCompatTextView).setVisibleOrGone(checkedValue != null && checkedValue.id != -1)

                // If the stored id matches no option value, the subtitle keeps its visibility but
                // its text becomes null.
                val checkedOptionValue = item.option.optionValues?.firstOrNull {
                    checkedValue != null && it.optionId == checkedValue.id
                }

                (textSubtitle as AppCompatTextView).text = if (checkedOptionValue != null) {
                    if (item.option.type == "price") {
                        // Price rows prefix five dollar signs, and the characters from the value's
                        // level up to index 5 are greyed. For example, level 2 leaves the first
                        // two signs in normal colour and greys the other three.
                        val optionValue = "$$$$$   ${checkedOptionValue.value}"
                        val spannable = SpannableString(optionValue)
                        spannable.setSpan(
                            ForegroundColorSpan(
                                ThemeColors.resolveColor(
                                    root.context,
                                    R.attr.disableGrey
                                )
                            ),
                            checkedOptionValue.level,
                            5,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable
                    } else {
                        checkedOptionValue.value
                    }
                } else {
                    null
                }

                (textTitle as AppCompatTextView).text = item.option.name

                (textTitle as AppCompatTextView).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    DimensionUtils.getDimensionPixelSize(
                        root.context,
                        if ((textSubtitle as AppCompatTextView).isVisible) R.dimen.new_location_option_small_text_size
                        else R.dimen.new_location_option_text_size,
                    ).toFloat()
                )
            }
        }
    }

    inner class PopupMultipleChoiceViewHolder(
        private val binding: WindowDeleteCopyReportBinding
    ) : OptionViewHolder(binding.rootView) {
        /**
         * As in the single-choice popup, a tap only forwards the item, and the title uses the
         * small size only while the subtitle is visible.
         */
        override fun bind(item: PoiOption) {
            with(binding) {
                root.setOnClickListener { callback.onItemSelected(item) }

                val checkedValue = item.checkedValue as? MultipleChoice
                // Keeps the option values whose optionId is among the stored ids, in the option's
                // own order; a missing MultipleChoice or null optionValues selects nothing.
                val selectedOptionValues = item.option.optionValues?.filter {
                    checkedValue?.ids?.contains(it.optionId) == true
                }

                // Visible only with at least one match. For example, matches "Wifi" and "Parking"
                // give the subtitle "Wifi, Parking".
                textSubtitle.setVisibleOrGone(!selectedOptionValues.isNullOrEmpty())

                (textSubtitle as AppCompatTextView).text = selectedOptionValues?.map {
                    it.value
                }?.joinToString(separator = ", ")

                textTitle.text = item.option.name

                textTitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    DimensionUtils.getDimensionPixelSize(
                        root.context,
                        if (textSubtitle.isVisible) R.dimen.new_location_option_small_text_size
                        else R.dimen.new_location_option_text_size,
                    ).toFloat()
                )
            }
        }
    }

    /**
     * The holder is its own KoinOwner, so the nested opening hours adapter is resolved once per
     * holder and reused across binds.
     */
    inner class OpeningHoursViewHolder(
        private val binding: UserProfileBsdBinding
    ) : OptionViewHolder(binding.rootLayout), KoinOwner {
        /**
         * Resolved on first access, which happens in init. The parameters built from
         * OpeningHoursType.Poi with scopedOwner are passed into the resolution of
         * OpeningHoursAdapter.
         */
        private val adapter: OpeningHoursAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val owner: KoinOwner = this
            val parameters = { scopedOwner(OpeningHoursType.Poi) }
            // A scoped owner resolves from its own scope, any other owner from the root scope
            val scope = if (owner is ScopedKoinOwner) owner.scope else owner.getKoin().registry.rootScope
            scope.get(parameters, OpeningHoursAdapter::class, null) as OpeningHoursAdapter
        }

        /**
         * Attaching the adapter once here means bind only has to submit new lists.
         */
        init {
            (binding.recyclerViewOpeningHours as RecyclerView).adapter = adapter
        }

        override fun bind(item: PoiOption) {
            with(binding) {
                // The title size follows visibility again: small while the hours list is shown.
                root.setOnClickListener { callback.onItemSelected(item) }

                val checkedValue = item.checkedValue as? OpeningHoursChoice
                // False for a missing OpeningHoursChoice, a null list or an empty one.
                val existOpeningHours = when {
                    checkedValue?.openingHours.isNullOrEmpty() -> false
                    else -> true
                }

                recyclerViewOpeningHours.setVisibleOrGone(existOpeningHours)
                (recyclerViewOpeningHours as RecyclerView).suppressLayout(false)

                // Layout is allowed again just before submitting and suppressed once the submitted
                // list is committed, so the nested list lays out for the new hours and otherwise
                // ignores layout and scroll calls.
                adapter.submitList(checkedValue?.openingHours) { (recyclerViewOpeningHours as RecyclerView).suppressLayout(true) }

                (textTitle as AppCompatTextView).text = item.option.name

                (textTitle as AppCompatTextView).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    DimensionUtils.getDimensionPixelSize(
                        root.context,
                        if (recyclerViewOpeningHours.isVisible) R.dimen.new_location_option_small_text_size
                        else R.dimen.new_location_option_text_size,
                    ).toFloat()
                )
            }
        }
    }

    // Empty View Holder for not supportive type
    inner class DefaultViewHolder2(
        binding: ItemEmptyBinding
    ) : OptionViewHolder(binding.root) {
        override fun bind(item: PoiOption) {
            // Do nothing
        }
    }

    /**
     * Rows count as the same item when their attribute keys match, and are rebound when the two
     * PoiOption values are not equal under equals, so a changed choice under the same key updates
     * that row in place.
     */
    class OptionDiffCallback : DiffUtil.ItemCallback<PoiOption>() {
        override fun areItemsTheSame(oldItem: PoiOption, newItem: PoiOption): Boolean {
            return oldItem.option.attributeKey == newItem.option.attributeKey
        }

        override fun areContentsTheSame(oldItem: PoiOption, newItem: PoiOption): Boolean {
            return oldItem == newItem
        }
    }
}

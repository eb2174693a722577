/*
 * Shows a bottom sheet with one checkable row per value of a POI option's filter and passes the
 * checked optionIds to onSelectionConfirmed when Done is tapped. Rows start checked when their ids
 * appear in the option's MultipleChoice. The adapter is injected and Param is read from the
 * arguments. onViewCreated builds a single list of MultipleOptionItem objects that the adapter,
 * the row-click handler and the Done handler all share, so toggles made by tapping rows are what
 * Done reports.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.new

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.FeedLayoutMode
import c30.n_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.co.velrotro.app.R
import java.io.Serializable
import app.lifestyle.MultipleChoice
import app.location.option.MultipleOptionItem
import app.location.option.OptionAdapter
import app.location.option.PoiOption
import org.koin.android.ext.android.inject

class MultiplePoiOptionDialog: BottomSheetDialogFragment() {

    /**
     * Serializable so it can travel in the arguments Bundle under "key_param". The param delegate
     * casts it back and throws if the arguments or the key are absent.
     */
    class Param(val option: PoiOption): Serializable

    // Binds the inflated layout, failing on the first required view that is missing
    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.dialog_select_multiple_options, null, false)
        // missingId is advanced before each lookup, so the exception names the view being checked
        // when the chain broke; if recyclerCheckbox is null, the message names
        // R.id.recyclerCheckbox.
        var missingId = R.id.buttonDone
        val buttonDone = n_2.j(view, R.id.buttonDone) as Button?
        if (buttonDone != null) {
            missingId = R.id.recyclerCheckbox
            val recyclerCheckbox = n_2.j(view, R.id.recyclerCheckbox) as RecyclerView?
            if (recyclerCheckbox != null) {
                missingId = R.id.textTitle
                val textTitle = n_2.j(view, R.id.textTitle) as AppCompatTextView?
                if (textTitle != null) {
                    return@lazy FeedLayoutMode(view as ConstraintLayout, buttonDone, recyclerCheckbox, textTitle)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    private val adapter by inject<OptionAdapter>()
    private val param by lazy { requireArguments().getSerializable("key_param") as Param }

    /**
     * Receives the optionIds of checked rows in filter order. While it is null, Done just closes
     * the sheet.
     */
    var onSelectionConfirmed: ((List<Int>) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // BottomSheetBehavior.from needs the parent of the fragment's view to carry a
        // BottomSheetBehavior, otherwise it throws; expanding in onStart opens the sheet fully
        // rather than at its peek height.
        BottomSheetBehavior.from(requireView().parent as View).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textTitle.text = getString(R.string.String_SelectAll)


        // A row starts checked only when checkedValue is a MultipleChoice whose ids contain its
        // optionId. Any other type or null leaves every row unchecked; with ids [2, 5] and values
        // 1, 2, 5, the second and third rows start checked.
        val optionItems = param.option.filter.values.map { option ->
            MultipleOptionItem(
                option = option,
                isChecked = ((param.option.checkedValue as? MultipleChoice)?.ids ?: emptyList()).contains(option.optionId)
            )
        }

        adapter.submitList(optionItems)
        // Flips isChecked on the matching item in optionItems, which are the same objects the
        // adapter was given. An id with no match is ignored, and the list is not resubmitted.
        adapter.onClickItem = {
            optionItems.firstOrNull { option -> option.option.optionId == it }?.let { option ->
                option.isChecked = !option.isChecked
            }
        }

        binding.recyclerCheckbox.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            requireContext()
        )
        binding.recyclerCheckbox.adapter = adapter

        binding.buttonDone.setOnClickListener {
            // Filtering keeps filter order: starting from [2, 5] and unchecking 2 sends [5].
            onSelectionConfirmed?.invoke(optionItems.filter { it.isChecked }.map { it.option.optionId })

            dismiss()
        }
    }
}

/*
 * Shows multiple-choice options as checkboxes in a RecyclerView and reports an option id whenever
 * its box is toggled. Rows are matched by option id and compared by full equality. Each bind
 * attaches a new OptionCheckListener holding the item and the onClickItem current at that moment.
 * So a new onClickItem reaches only rows bound after it is set.
 */
package app.location.option

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ToggleBinding
import id.co.velrotro.app.R

class OptionAdapter : ListAdapter<MultipleOptionItem, OptionAdapter.OptionViewHolder>(DIFF_CALLBACK) {

    /**
     * Starts as a do-nothing action, so toggles made before a real callback is set are dropped.
     */
    var onClickItem: (Int) -> Unit = IgnoreIntAction

    class OptionViewHolder(val binding: ToggleBinding) : RecyclerView.ViewHolder(binding.rootGroup)

    object IgnoreIntAction : (Int) -> Unit {
        override fun invoke(optionId: Int) {}
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MultipleOptionItem>() {
            override fun areContentsTheSame(oldItem: MultipleOptionItem, newItem: MultipleOptionItem): Boolean = oldItem == newItem
            // Items sharing an option id count as one row, so a changed isChecked is an in-place
            // update rather than a remove and insert.
            override fun areItemsTheSame(oldItem: MultipleOptionItem, newItem: MultipleOptionItem): Boolean = oldItem.option.optionId == newItem.option.optionId
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_multiple_options, parent, false)
        // If no CheckBox is found for checkboxContent, view holder creation stops with an
        // exception that names the resource.
        val checkbox = c30.n_2.j(view, R.id.checkboxContent) as CheckBox?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.checkboxContent)
            )
        return OptionViewHolder(ToggleBinding(view as ConstraintLayout, checkbox, 1))
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = getItem(position)
        val onClickItem = this.onClickItem
        (holder.binding.titleText as CheckBox).apply {
            text = item.option.value
            // Detaching the old listener before setting isChecked stops a recycled row's state
            // restore from firing onClickItem as if the user had tapped.
            setOnCheckedChangeListener(null)
            isChecked = item.isChecked
            setOnCheckedChangeListener(OptionCheckListener(item, onClickItem))
        }
    }
}

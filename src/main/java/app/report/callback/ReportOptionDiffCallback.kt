/*
 * Rows count as the same option when their optionIds match, and as unchanged only when the items
 * compare equal, which guides ListAdapter's diffing.
 */
package app.report.callback

import androidx.recyclerview.widget.DiffUtil

class ReportOptionDiffCallback : DiffUtil.ItemCallback<ReportOptionItem>() {
    override fun areContentsTheSame(oldItem: ReportOptionItem, newItem: ReportOptionItem) =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: ReportOptionItem, newItem: ReportOptionItem) =
        oldItem.optionValue.optionId == newItem.optionValue.optionId
}

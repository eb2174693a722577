package app.report.callback

import app.lifestyle.OptionValue
import id.co.velrotro.app.page.report.ReportActivity

/**
 * Option click handler for single selection pattern
 */
class ReportOptionSelectHandler(
    private val activity: ReportActivity
) : Function1<OptionValue, Unit> {

    /**
     * Clicking the selected option deselects it. Any other click selects only that option, so at
     * most one is ever selected.
     */
    override fun invoke(optionValue: OptionValue) {
        val viewModel = activity.viewModel
        val currentList = viewModel.friendList.value

        // Update selection state
        currentList?.forEach { item ->
            item.selected = !item.selected && item.optionValue.optionId == optionValue.optionId
        }

        // Update submit button state
        val buttonSubmit = activity.binding.buttonSubmit
        // A null list leaves the button disabled.
        buttonSubmit.isEnabled = activity.viewModel.friendList.value?.any { it.selected } ?: false

        // Refresh the adapter
        activity.adapter.notifyDataSetChanged()
    }
}

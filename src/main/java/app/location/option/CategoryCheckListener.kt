/*
 * Keeps a shared list of checked option ids in step with checkbox toggles. After every toggle it
 * reports the whole selection for the option's attribute key.
 */
package app.location.option

import android.widget.CompoundButton
import app.lifestyle.MultipleChoice
import app.lifestyle.OptionValue

class CategoryCheckListener(val resourceIdToOptionValue: Map<Int, OptionValue>, val viewModel: LocationOptionAdapter,
    val data: PoiOption, val checkedIds: MutableList<Int>): CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val buttonId = buttonView.id
        // A button id missing from the map leaves the list as it is, but the callback below still
        // fires with the current selection.
        resourceIdToOptionValue[buttonId]?.optionId?.let { optionId ->
            if (isChecked) {
                checkedIds.add(optionId)
            } else {
                checkedIds.remove(optionId)
            }
        }

        val optionKey = data.option.attributeKey
        // toList snapshots the ids, so later toggles leave a reported choice unchanged; with [3]
        // checked, ticking the box mapped to 5 reports [3, 5].
        val newSelection = MultipleChoice(checkedIds.toList())
        viewModel.callback.onOptionChanged(optionKey, newSelection)
    }
}

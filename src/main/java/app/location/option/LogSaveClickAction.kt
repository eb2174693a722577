/*
 * Sends the save-click tracking event with one flag for each optional attribute of the selected
 * category, telling whether that attribute holds a usable value.
 */
package app.location.option

import androidx.lifecycle.d
import app.lifestyle.MultipleChoice
import app.lifestyle.OpeningHoursChoice
import app.lifestyle.SingleChoice

class LogSaveClickAction(private val viewModel: OptionsViewModel): (gv.c_2) -> Unit {
    override fun invoke(_unused_: gv.c_2) {
        val selected = viewModel.selectedCategory.d()
        // Whether each optional attribute of the category has a value filled in
        val optionsMap = selected?.optionals?.associate {
            val value = viewModel.optionsByKey.d()?.get(it.attributeKey)
            // Any SingleChoice counts as filled, a MultipleChoice or OpeningHoursChoice only when
            // it is non-empty, and null or any other value as false; an empty MultipleChoice gives
            // false.
            it.attributeKey to (value is SingleChoice || when (value) {
                is MultipleChoice -> value.ids.isNotEmpty()
                is OpeningHoursChoice -> value.openingHours.isNotEmpty()
                else -> false
            })
        }
        // With no selected category, or none with optionals, the event goes out with an empty
        // property map.
        viewModel.repository.eventTrackingManager.trackEventWithProperties("Lifestyle_CreateLocation_clickSave",
            optionsMap ?: emptyMap<String, Boolean>())
    }
}

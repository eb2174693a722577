package sticker

import app.lifestyle.OptionValue
import app.lifestyle.SingleChoice
import app.location.option.LocationOptionAdapter
import app.location.option.PoiOption
import com.google.android.material.chip.ChipGroup

/**
 * A single-choice option row's chip group: the checked chip's value becomes the option's choice
 * (-1 when none is checked), told to the adapter's callback.
 */
class SingleChoiceCheckListener(
    private val chipValues: Map<Int, OptionValue?>,
    private val adapter: LocationOptionAdapter,
    private val item: PoiOption
) : ChipGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        val optionId = chipValues[checkedId]?.optionId ?: -1
        adapter.callback.onOptionChanged(item.option.attributeKey, SingleChoice(optionId))
    }
}

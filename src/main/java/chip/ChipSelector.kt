package chip

import android.view.View
import android.view.ViewGroup
import com.google.android.material.chip.`ChipGroup$a`
import form.FieldData
import form.SingleChoiceBinder
import id.co.velrotro.app.extension.toPrettyJson
import model.IntAnswer
import app.lifestyle.OptionValue
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * Tracks which chip ids are checked and keeps each chip's isChecked in step with that set.
 */
class ChipSelector<T : CheckableChip<T>> {

    val viewsById = HashMap<Int, T>()

    val checkedIds = HashSet<Int>()

    var singleSelection = false
    var isSelectionRequired = false

    var listener: SelectionListener? = null

    fun check(chip: CheckableChip<T>): Boolean {
        val id = chip.id
        // Checking an already checked id changes nothing and reports false.
        if (checkedIds.contains(id)) return false

        // When single selection is enabled, uncheck the previously checked chip before checking the new choice.
        val getSingleCheckedId = getSingleCheckedId()
        // getSingleCheckedId() gives NO_ID unless single selection is on, so the lookup finds
        // nothing and no chip is unchecked. Passing notifyListener = false stops the keep-one rule
        // from blocking this swap.
        viewsById[getSingleCheckedId]?.let { uncheck(it, notifyListener = false) }

        val dispatchSelection = checkedIds.add(id)
        // Writes isChecked only when it differs, so a chip that is already checked is not set
        // again.
        if (!chip.isChecked) {
            chip.isChecked = true
        }
        return dispatchSelection
    }

    /**
     * Uncheck the provided chip.
     *
     * @param chip          the chip to uncheck
     * @param notifyListener whether the chip stays checked when it is the only checked chip.
     * @return true if the chip was unchecked as a result of this call.
     */
    fun uncheck(chip: CheckableChip<T>, notifyListener: Boolean): Boolean {
        val id = chip.id
        if (!checkedIds.contains(id)) return false

        // When requested, the only checked chip is kept checked.
        if (notifyListener && checkedIds.size == 1 && checkedIds.contains(id)) {
            chip.isChecked = true
            return false
        }

        // True here, because the contains check above passed.
        val dispatchSelection = checkedIds.remove(id)
        if (chip.isChecked) {
            chip.isChecked = false
        }
        return dispatchSelection
    }

    fun getSingleCheckedId(): Int {
        // Return the first checked chip for single selection. Otherwise there is no single checked id.
        return if (singleSelection && checkedIds.isNotEmpty()) checkedIds.iterator().next() else View.NO_ID
    }

    /**
     * Returns checked ids in child order, skipping children that are not CheckableChip. Ids in the
     * set with no matching child are left out.
     */
    fun findCheckedChildIds(chips: ViewGroup): ArrayList<Int> {
        val result = ArrayList<Int>()
        val idsCopy = HashSet(checkedIds)
        for (i in 0..<chips.childCount) {
            val child = chips.getChildAt(i)
            if (child is CheckableChip<*> && idsCopy.contains(child.id)) {
                result.add(child.id)
            }
        }
        return result
    }

    /**
     * Does nothing without a listener. Answers are reported only in single selection mode.
     */
    fun dispatchSelection() {
        listener?.let {
            HashSet(checkedIds)
            val chipGroup = (it as com.google.android.material.chip.b_2).a
            val stateListener = chipGroup.onCheckedStateChangeListener
            if (stateListener != null) {
                chipGroup.checkableGroup.findCheckedChildIds(chipGroup)
                val changeListener = stateListener as `ChipGroup$a`
                val group = changeListener.`this$0`
                // The wrapped checked-change listener only reacts in single selection mode.
                if (group.checkableGroup.singleSelection) {
                    val checkedChipId = group.checkedChipId
                    val callback = changeListener.`val$a` as t8.c_2
                    val resourceIdToOptionValue = callback.a as Map<*, *>
                    val binder = callback.b as SingleChoiceBinder
                    val data = callback.c as FieldData
                    g50.a_2.a.a("$checkedChipId -> ${resourceIdToOptionValue.toPrettyJson()}")
                    val answerListener = binder.answerListener
                    val field = data.field
                    // No checked chip clears the answer by passing null.
                    if (checkedChipId == View.NO_ID) {
                        answerListener.onAnswerChanged(field.key, null)
                    } else {
                        val key = field.key
                        // The checked chip id must be a key of this map.
                        val option = resourceIdToOptionValue[checkedChipId]!!
                        val value = (option as OptionValue).value
                        answerListener.onAnswerChanged(key, IntAnswer(value))
                    }
                }
            }
        }
    }

    interface SelectionListener

}

package app.chat.ui

import androidx.recyclerview.selection.SelectionTracker

/**
 * Selection callback that accepts every key and ignores the other events.
 */
internal class SelectionNoOpObserver : SelectionTracker.SelectionPredicate<String>() {

    override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean = true

    override fun canSelectMultiple(): Boolean = true

    /**
     * Always true, so any key may be selected or deselected.
     */
    override fun canSetStateForKey(key: String, selected: Boolean): Boolean {
        return true
    }
}

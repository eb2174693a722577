/*
 * Places no limits on selection: any key or position can be selected or deselected, and many items
 * can be selected at once.
 */
package app.chatlist

import androidx.recyclerview.selection.SelectionTracker

class ChatSelectionPredicate : SelectionTracker.SelectionPredicate<String>() {
    // Every key may be selected
    override fun canSetStateForKey(key: String, nextState: Boolean): Boolean {
        return true
    }

    override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean = true

    /**
     * Returning false here would limit the tracker to a single selected item.
     */
    override fun canSelectMultiple(): Boolean = true
}

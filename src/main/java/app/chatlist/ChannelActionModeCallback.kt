/*
 * Runs the contextual action bar for selected channels. While it is open the adapter rows are not
 * clickable, and the menu shows delete, mute and unmute according to the view model's flags. A
 * chosen action applies to the tracked selection and then closes the mode. Closing clears the
 * selection and nulls the fragment's reference, so ActionModeStateLambda starts a fresh mode the
 * next time.
 */
package app.chatlist

import chatlist.ChatListFragment

import android.view.MenuItem
import android.view.Menu
import androidx.appcompat.view.ActionMode
import app.selection.SelectionState as FlagHolder
import app.selection.AlertDialog2
import id.co.velrotro.app.R

internal class ChannelActionModeCallback(private val fragment: ChatListFragment) : ActionMode.Callback {
    // Disables item clicks and inflates the channel actions menu
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        fragment.adapter.clickable = false
        // Rebinds every visible row so each one picks up the changed clickable flag.
        fragment.adapter.notifyDataSetChanged()
        mode.menuInflater.inflate(R.menu.channel_actions, menu)
        return true
    }

    // Re-enables item clicks and clears the selection
    override fun onDestroyActionMode(mode: ActionMode) {
        fragment.adapter.clickable = true
        fragment.adapter.notifyDataSetChanged()
        fragment.selectionTracker.clearSelection()
        // Without this reset, ActionModeStateLambda would keep invalidating a finished mode
        // instead of starting a new one.
        fragment.actionMode = null
    }

    // Applies the clicked action to the selected channels
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // Keys hold channel ids as strings and are parsed back here, e.g. "42" becomes 42, before
        // the selection is cleared.
        val selectedIds = fragment.selectionTracker.selection.map { it.toInt() }
        when (item.itemId) {
            R.id.delete -> {
                AlertDialog2(fragment.requireContext(),
                    DeleteConfirmConfigLambda(fragment, selectedIds)
                ).show()
                // The mode finishes, and so clears the selection, before the user confirms; the
                // dialog keeps its own copy in selectedIds.
                mode.finish()
            }
            R.id.mute -> {
                // Mute passes true and unMute passes false, each with a fresh ArrayList of the
                // same ids.
                fragment.viewModel.updateChannelStatus(true, ArrayList(selectedIds))
                mode.finish()
            }
            R.id.unMute -> {
                fragment.viewModel.updateChannelStatus(false, ArrayList(selectedIds))
                mode.finish()
            }
            else -> return false
        }
        // True marks the click as handled; unknown item ids return false so they fall through to
        // other handlers.
        return true
    }

    // Shows only the actions available for the current selection
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // A null value hides all three items.
        val actions = fragment.viewModel.filteredChannels.value as FlagHolder?
        menu.findItem(R.id.delete).isVisible = actions?.first ?: false
        menu.findItem(R.id.mute).isVisible = actions?.second ?: false
        menu.findItem(R.id.unMute).isVisible = actions?.third ?: false
        return true
    }
}

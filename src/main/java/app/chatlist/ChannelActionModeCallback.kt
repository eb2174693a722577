package app.chatlist

import chatlist.ChatListFragment

import android.view.MenuItem
import androidx.appcompat.view.menu.f
import app.flags.FlagHolder
import app.selection.AlertDialog2
import id.co.velrotro.app.R
import l.a_2

internal class ChannelActionModeCallback(private val fragment: ChatListFragment) : a_2.a_3 {
    // Disables item clicks and inflates the channel actions menu
    override fun d(mode: a_2, menu: f): Boolean {
        fragment.adapter.clickable = false
        // Full rebind so every visible row picks up the new clickable state.
        fragment.adapter.notifyDataSetChanged()
        mode.f().inflate(R.menu.channel_actions, menu)
        return true
    }

    // Re-enables item clicks and clears the selection
    override fun a(mode: a_2) {
        fragment.adapter.clickable = true
        fragment.adapter.notifyDataSetChanged()
        // Clearing the selection on exit keeps the next action mode from starting with old picks.
        fragment.selectionTracker.clearSelection()
        fragment.actionMode = null
    }

    // Applies the clicked action to the selected channels
    override fun b(mode: a_2, item: MenuItem): Boolean {
        // Keys are channel ids as strings; toInt throws if a key is not numeric.
        val selectedIds = fragment.selectionTracker.selection.map { it.toInt() }
        when (item.itemId) {
            R.id.delete -> {
                AlertDialog2(fragment.requireContext(),
                    DeleteConfirmConfigLambda(fragment, selectedIds)
                ).show()
                // The mode ends at once; the dialog already holds the ids read above.
                mode.c()
            }
            R.id.mute -> {
                fragment.viewModel.updateChannelStatus(true, selectedIds)
                mode.c()
            }
            R.id.unMute -> {
                fragment.viewModel.updateChannelStatus(false, selectedIds)
                mode.c()
            }
            else -> return false
        }
        return true
    }

    // Shows only the actions available for the current selection
    override fun c(mode: a_2, menu: f): Boolean {
        // A null value hides every action; each flag controls one menu item.
        val actions = fragment.viewModel.filteredChannels.value as FlagHolder?
        menu.findItem(R.id.delete).isVisible = actions?.first ?: false
        menu.findItem(R.id.mute).isVisible = actions?.second ?: false
        menu.findItem(R.id.unMute).isVisible = actions?.third ?: false
        return true
    }
}

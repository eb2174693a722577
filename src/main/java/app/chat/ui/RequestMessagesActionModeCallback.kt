/*
 * Drives the contextual action mode for selected request messages. Creating the mode inflates the
 * menu and makes list items unclickable. Preparing it shows delete, mute and unmute only where the
 * view model's resultCallback allows each. A handled item acts on the selected ids and finishes
 * the mode, which triggers the teardown that restores clicks, clears the selection and nulls the
 * activity's actionMode.
 */
package app.chat.ui

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import app.selection.DeleteSelectionAlertDialog
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.RequestMessagesActivity

class RequestMessagesActionModeCallback(
    private val activity: RequestMessagesActivity
) : ActionMode.Callback {

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        val resultCallback = activity.mainViewModel.resultCallback.value

        // A null resultCallback hides all three items, since null never equals true.
        menu.findItem(R.id.delete).isVisible = resultCallback?.canDelete == true
        menu.findItem(R.id.mute).isVisible = resultCallback?.canMute == true
        menu.findItem(R.id.unMute).isVisible = resultCallback?.canUnmute == true

        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        with(activity) {
            requestMessageAdapter.isClickable = true
            requestMessageAdapter.notifyDataSetChanged()
            selectionTracker.clearSelection()
            actionMode = null
        }
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = with(activity) {
        // Selection keys are strings parsed to Int ids; a key that is not a number makes toInt
        // throw.
        val selection = selectionTracker.selection.toList().map { key -> key.toInt() }

        when (item.itemId) {
            R.id.delete -> {
                // The dialog gets its own ArrayList copy of the ids.
                DeleteSelectionAlertDialog(this, DeleteMessagesDialogSetup(this, ArrayList(selection))).show()
                mode.finish()
            }

            R.id.mute -> {
                mainViewModel.muteMessagesWithDuration(true, selection)
                mode.finish()
            }

            R.id.unMute -> {
                mainViewModel.muteMessagesWithDuration(false, selection)
                mode.finish()
            }

            else -> return@with false
        }

        return@with true
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = with(activity) {
        requestMessageAdapter.isClickable = false
        requestMessageAdapter.notifyDataSetChanged()
        val inflater: MenuInflater = mode.menuInflater
        inflater.inflate(R.menu.channel_actions, menu)
        return@with true
    }
}

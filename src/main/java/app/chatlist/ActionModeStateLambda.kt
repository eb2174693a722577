/*
 * Keeps the fragment's contextual action mode in step with three flags. It ends the mode when all
 * three are false, starts one with a ChannelActionModeCallback when none is open, and otherwise
 * invalidates it so the menu is prepared again.
 */
package app.chatlist

import chatlist.ChatListFragment

import androidx.appcompat.app.AppCompatActivity
import app.selection.SelectionState as FlagHolder

internal class ActionModeStateLambda(private val fragment: ChatListFragment) : Function1<FlagHolder, Unit> {
    override fun invoke(actions: FlagHolder) {
        if (!actions.first && !actions.second && !actions.third) {
            fragment.actionMode?.finish()
        } else if (fragment.actionMode == null) {
            // The new mode is stored on the fragment, so later non-empty states take the
            // invalidate branch until onDestroyActionMode nulls it.
            fragment.actionMode = (fragment.activity as AppCompatActivity).startSupportActionMode(ChannelActionModeCallback(fragment))
        } else {
            fragment.actionMode?.invalidate()
        }
    }
}

package app.chat.ui

import app.action.setVisibleOrGone
import id.co.velrotro.app.page.chat.view.ChatActivity

/** Ghost mode on or off: while the user reads the room unseen, the room's status line under the title is hidden. */
class GhostModeUpdater(private val activity: ChatActivity) : (Boolean) -> Unit {
    override fun invoke(isGhostMode: Boolean) {
        activity.binding.subtitleText.setVisibleOrGone(!isGhostMode)
    }
}

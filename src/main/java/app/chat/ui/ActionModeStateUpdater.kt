package app.chat.ui

import chat.ui.model.MessageActions
import id.co.velrotro.app.page.chat.view.ChatActivity

/** New actions for the selected messages: the open action mode redraws its menu from them. */
class ActionModeStateUpdater(private val activity: ChatActivity) : (MessageActions?) -> Unit {
    override fun invoke(actions: MessageActions?) {
        activity.stateHolder?.invalidate()
    }
}

package app.callbacks2

import chat.ui.model.MessageActions

/** Hands the actions the selected messages allow to the room's action mode. */
class DocumentListUpdater(private val owner: ChatViewModel2) : (MessageActions) -> Unit {
    override fun invoke(actions: MessageActions) = owner.messageActions.setValue(actions)
}

package id.co.velrotro.app.page.chat.view

import injection.ScopeHelper
import org.koin.core.parameter.ParametersHolder

// ── Qualified dependency lookup ───────────────────────────────────────
// Supplies the chat room type, the input watcher and the mention events
// used as parameters when resolving ChatViewHost.

internal class ChatParamsProvider(private val activity: ChatActivity) : () -> ParametersHolder {
    /**
     * The values are read on every call, so they follow the activity's current room info, watcher
     * and view model.
     */
    override fun invoke(): ParametersHolder =
        ScopeHelper.paramsOf(
            activity.chatRoomInfo.channelType,
            activity.inputWatcher,
            activity.chatViewModel.mentionEvents,
        )
}

package app.callbacks2

import app.action.addToViewModelComposite
import app.model.Channel
import app.repository.ChatService
import org.koin.core.component.get

class ReadCountHandler(
    private val viewModel: ChatViewModel2,
    private val position: Int
) : (List<Channel>) -> Unit {
    override fun invoke(groups: List<Channel>) {
        val targetGroup = groups.firstOrNull()
        if (targetGroup != null && targetGroup.tempUnreadCount > 0) {
            viewModel.get<ChatService>().clearUnreadCount(position).subscribe({}, { QuietErrorLogger(it) }).addToViewModelComposite(viewModel)
        }
    }
}

package contacts2

import app.chat.channel.ChannelViewModel
import app.newgroup.GroupDraftStore
import app.preference.AppPreferences
import org.koin.java.KoinJavaComponent

/** What the new-chat handlers read: the new group draft, and the chat of a contact. */
class NewChatRepository(private val viewModel: ChannelViewModel) {
    val preferences = GroupDraftStore(KoinJavaComponent.get(AppPreferences::class.java))

    /** The private channel with the user (its id; looked up by the chat use case). */
    fun fetchChannel(userId: Int) = viewModel.chatUseCase.getUnreadCount(userId)
}

val ChannelViewModel.repository: NewChatRepository get() = NewChatRepository(this)

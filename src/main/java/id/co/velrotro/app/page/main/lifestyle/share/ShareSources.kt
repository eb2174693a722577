package id.co.velrotro.app.page.main.lifestyle.share

import app.chat.recent.ShareViewModel
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import app.model.Channel
import app.model.ChannelDetail
import app.model.Contact
import app.repository.ChatService
import io.reactivex.Single

/** The chats the share screen lists: the user's groups and the recent chats. */
class ShareChats(private val chats: ChatService) {
    @Suppress("UNCHECKED_CAST")
    fun getChannels(): Single<List<Channel>> = chats.getGroupChannels() as Single<List<Channel>>

    @Suppress("UNCHECKED_CAST")
    fun getRecentChats(): Single<List<ChannelDetail>> = chats.searchChannels("") as Single<List<ChannelDetail>>
}

val MessageUseCase.repository: ShareChats get() = ShareChats(chatRepository)

/** The contacts the share screen lists: the user's friends, or with [approvedOnly] only those who accepted. */
class ShareContacts(private val users: ChatInteractor) {
    fun getContacts(approvedOnly: Boolean): Single<List<Contact>> =
        users.loadFriends().map { friends -> if (approvedOnly) friends.filter { it.isApproved() } else friends }
}

val ShareViewModel.contactRepository: ShareContacts get() = ShareContacts(userInfoUseCase)

// The view model's states under the names the screen observes them by.
val ShareViewModel.forwardTargets get() = forwardTargetsLive
val ShareViewModel.recentChannels get() = recentChannelsLive
val ShareViewModel.shareData get() = shareDataLive

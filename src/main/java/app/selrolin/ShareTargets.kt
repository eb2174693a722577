package app.selrolin

import app.chat2.ChatInteractor
import app.model.Channel
import app.model.ChannelDetail
import app.model.Contact
import io.reactivex.rxjava3.core.Single

/**
 * The chats, groups and contacts that shared content can be sent to, from the app's stores, as
 * the RxJava 3 Singles that the receive-shared search zips.
 */
class ShareTargets(private val interactor: ChatInteractor) {
    val localSource: ShareTargets get() = this

    @Suppress("UNCHECKED_CAST")
    fun getRecentChats(): Single<List<ChannelDetail>> =
        rx3(interactor.chatRepository.searchChannels("") as io.reactivex.Single<List<ChannelDetail>>)

    @Suppress("UNCHECKED_CAST")
    fun getGroups(): Single<List<Channel>> =
        rx3(interactor.chatRepository.getGroupChannels() as io.reactivex.Single<List<Channel>>)

    /** The user's friends; [friendsOnly] is what the screen asks for. */
    @Suppress("UNCHECKED_CAST")
    fun getContacts(friendsOnly: Boolean): Single<List<Contact>> =
        rx3(interactor.loadFriends() as io.reactivex.Single<List<Contact>>)

    private fun <T : Any> rx3(single: io.reactivex.Single<T>): Single<T> = Single.fromPublisher(single.toFlowable())
}

package id.co.velrotro.app.page.newchat.view

import app.analytics.TrackerComposite
import app.chat.channel.ChannelViewModel
import app.model.Contact
import io.reactivex.Single

/** The new-chat screen's events, under the names its handlers use (analytics.tracker.logger). */
class NewChatAnalytics(composite: TrackerComposite) {
    val tracker = Tracker(composite)

    class Tracker(composite: TrackerComposite) {
        val logger = Logger(composite)
    }

    class Logger(private val composite: TrackerComposite) {
        fun logEvent(name: String) = composite.trackEvent(name)
        fun logEventWithParams(name: String, params: Map<String, Any>) = composite.trackEventWithProperties(name, params)
    }
}

/** The contacts a new chat can be started with: the user's friends (approved ones only when asked). */
class ContactLoader(private val viewModel: ChannelViewModel) {
    fun loadContacts(approvedOnly: Boolean): Single<List<Contact>> =
        viewModel.userInfoUseCase.userRepository.fetchFriends()
            .map { friends -> if (approvedOnly) friends.filter { it.isApproved() } else friends }
}

val ChannelViewModel.contactLoader: ContactLoader get() = ContactLoader(this)

/** The chat the screen opens. */
val ChannelViewModel.openChat get() = channelRequest

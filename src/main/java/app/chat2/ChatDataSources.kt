package app.chat2

import app.repository.ChatService
import app.repository.EventTracker
import app.repository.ReportApi
import app.repository.SettingsStore
import app.repository.UserService

class ChatDataSources(
    val dataRepository: SettingsStore,
    val chatRepository: ChatService,
    val callRepository: ReportApi,
    val userRepository: UserService,
    val retryRepository: EventTracker,
) {
    /**
     * Applies UnreadChannelFilter, built with this instance, to the unread-count stream.
     */
    fun observeChannels() =
        nv.f0_2(
            chatRepository.observeChannelChanges(),
            FunctionAdapter(5, UnreadChannelFilter(this))
        )
}

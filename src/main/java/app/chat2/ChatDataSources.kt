/*
 * Holds the repositories the chat layer reads from. It exposes channel changes as a Flowable in
 * which each change is mapped through UnreadChannelFilter.
 */
package app.chat2

import app.repository.ChatService
import app.repository.EventTracker
import app.repository.ReportApi
import app.repository.SettingsStore
import app.repository.UserService
import io.reactivex.internal.operators.flowable.FlowableMap

class ChatDataSources(
    val dataRepository: SettingsStore,
    val chatRepository: ChatService,
    val callRepository: ReportApi,
    val userRepository: UserService,
    val retryRepository: EventTracker,
) {
    /**
     * Each call wraps observeChannelChanges in a new FlowableMap, so every read of contactRequest
     * also gets a separate stream. The filter is handed this instance.
     */
    fun observeChannels() =
        FlowableMap(
            chatRepository.observeChannelChanges(),
            FunctionAdapter(5, UnreadChannelFilter(this))
        )

    /** The pending message requests (observeChannels), one list per change. */
    @Suppress("UNCHECKED_CAST")
    val contactRequest get() = observeChannels() as io.reactivex.Flowable<List<app.model.ChannelDetail>>
}

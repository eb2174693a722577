/*
 * Bundles the task, user, settings, chat and event-tracking services; ConditionalRetryLambda reads
 * syncRepository from it.
 */
package app.chat2

import app.repository.ChatService
import app.repository.EventTracker
import app.repository.SettingsStore
import app.repository.TaskService
import app.repository.UserService

class OfflineSyncManager(
    val syncRepository: TaskService,
    val userRepository: UserService,
    val dataRepository: SettingsStore,
    val chatRepository: ChatService,
    val retryRepository: EventTracker
) {

    /**
     * Holds one channel's id with its last message id and an optional sync message id.
     */
    data class OfflineMessageData(
        val channelId: Int,
        val lastMessageId: Long,
        val syncMessageId: Long?
    )
}

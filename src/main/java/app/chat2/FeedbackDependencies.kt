package app.chat2

import app.repository.ChatService
import app.repository.CacheStore
import app.repository.FileService
import app.repository.MediaService
import app.repository.PlaylistApi
import app.repository.UserService

/**
 * Plain holder with no logic; FeedbackSubmitter reads feedbackRepository and userRepository.
 */
class FeedbackDependencies(
    val feedbackRepository: PlaylistApi,
    val userRepository: UserService,
    val transferRepository: CacheStore,
    val imageRepository: MediaService,
    val videoRepository: FileService,
    val chatRepository: ChatService
)

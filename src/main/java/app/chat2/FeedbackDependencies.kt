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
) {
    /** Compresses the attached image before its upload. */
    val imageUploader: MediaService get() = imageRepository

    /** Compresses the attached video before its upload (uploadFile). */
    val fileUploader: FeedbackDependencies get() = this

    /** The video [file] compressed under its [videoSize] at the chat's capped bitrate; [name] and [duration] are not needed for it. */
    fun uploadFile(file: java.io.File, videoSize: app.model.VideoSize, name: String, duration: Int): rv.w_2<java.io.File> =
        videoRepository.uploadMedia(file, videoSize, java.util.UUID.randomUUID().toString(), app.model.VideoCompressConfig(1328000))
}

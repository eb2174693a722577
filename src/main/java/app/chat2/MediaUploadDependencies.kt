/*
 * Bundles the file, chat and user services with the file path provider; it has no logic of its
 * own.
 */
package app.chat2

import app.repository.ChatService
import app.repository.FileService
import app.repository.UserService
import app.provider.FilePathProvider

class MediaUploadDependencies(
    val videoRepository: FileService,
    val chatRepository: ChatService,
    val userRepository: UserService,
    val filePathProvider: FilePathProvider,
)

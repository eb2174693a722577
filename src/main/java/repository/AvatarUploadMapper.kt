package repository

import app.repository.UserService

/**
 * Last sign-up step: sets the avatar picked on the name screen, when one was picked. It runs on the
 * chain's thread and waits for the upload; the result tells whether an avatar was sent.
 */
class AvatarUploadMapper(private val repository: UserService, private val avatarPath: String?) : (Any) -> Boolean {
    override fun invoke(previous: Any): Boolean {
        val path = avatarPath ?: return false
        repository.updateAvatar(path).blockingGet()
        return true
    }
}

package actions

import app.chat2.PushTaskUseCase
import app.model.User

/** Shrunk lambda class: [kind] picks the step run on [owner] with each value it gets. */
class FileIndexAction(private val kind: Int, private val owner: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) = when (kind) {
        // The user fetched again for a tapped push task is stored as the signed-in user.
        7 -> (owner as PushTaskUseCase).userRepository.saveUser(value as User)
        else -> throw IllegalArgumentException("FileIndexAction kind $kind")
    }
}

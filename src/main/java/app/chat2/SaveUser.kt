package app.chat2

import app.model.User
import kotlin.jvm.internal.Lambda

class SaveUser(val chatController: ChatInteractor) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // Input must be a User; returns Unit so callers get no value.
        chatController.userRepository.saveUser(p1 as User)
        return Unit
    }
}

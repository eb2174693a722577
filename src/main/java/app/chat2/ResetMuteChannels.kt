package app.chat2

import kotlin.jvm.internal.Lambda

class ResetMuteChannels(val chatController: ChatInteractor) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // Reads unreadCount at call time, not when this lambda is built.
        return chatController.chatRepository.resetMuteChannels(chatController.userRepository.getUserId())
    }
}

package app.chat2

import app.model.Message2
import chat.message.MessageType
import kotlin.jvm.internal.Lambda

class ResolveFailedMessages(val chatStore: MessageUseCase) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // Every message is marked read, text or not, before any decryption.
        val items = (p1 as List<Message2>).map { it.copy(isRead = true) }
        val list = items.map { item ->
            if (item.messageType == MessageType.TextType) {
                // Only TextType items are decrypted; others are returned as copied above.
                rv.s_2(
                    chatStore.securityRepository.decryptFromFile(chatStore.securityRepository.getPublicKeyLabel(), item.message),
                    MapperAdapter<Any, Any>(3, MessageCopyWithText(item))
                ).blockingGet() as Message2
            } else item
        }
        return list
    }
}

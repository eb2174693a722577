package app.chat2

import app.model.Contact
import kotlin.jvm.internal.Lambda

class MapContactNames(val chatStore: MessageUseCase, val channelId: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // Looks up by nickname, one result per contact, in input order.
        return (p1 as List<Contact>).map { chatStore.chatRepository.getMessageByKey(channelId, it.nickname) }
    }
}

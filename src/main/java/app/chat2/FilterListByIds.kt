package app.chat2

import kotlin.jvm.internal.Lambda

class FilterListByIds(val repository: ChatRepository, val ids: List<Int>) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // Casts the input to List<String>; a different type throws ClassCastException.
        return repository.chatService.syncContacts(ids, p1 as List<String>)
    }
}

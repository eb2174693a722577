package app.chat2

import kotlin.jvm.internal.Lambda
import io.reactivex.internal.operators.single.SingleOnErrorReturn

class LoadOneToList(val repository: ChatRepository) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // The input must be an Int; any other type throws ClassCastException.
        return SingleOnErrorReturn(repository.chatService.getUnreadCount(p1 as Int), ErrorFallbackHandler(1), null)
            .toFlowable()
    }
}

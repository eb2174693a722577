package app.chat2

import kotlin.jvm.internal.Lambda
import io.reactivex.internal.operators.single.SingleOnErrorReturn

class LoadOneMapped(val channelSource: UseCaseDependencies) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // Same call as LoadOneToList except ComponentFactory(3) replaces ErrorFallback(1).
        return SingleOnErrorReturn(channelSource.chatRepository.getUnreadCount(p1 as Int), ErrorFallbackHandler(1), null).toFlowable()
    }
}

package app.chat2

import kotlin.jvm.internal.Lambda
import io.reactivex.internal.operators.completable.CompletableToSingle

class MakeSafeResult(val chatController: ChatInteractor) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        val ids = p1 as List<Int>
        // ConstantCallable hands back the same ids list passed to deleteFriends.
        return CompletableToSingle(chatController.userRepository.deleteFriends(ids), ConstantCallable(1, ids), null)
    }
}

/*
 * Builds, on demand, a request for one page of tagged posts for the current user after the marker
 * last. On success, FirstCommentIdSetter writes into currentLast.
 */
package app.chat2

import java.util.concurrent.Callable
import io.reactivex.internal.operators.single.SingleDoOnSuccess

class PageLoadCallable(
        private val page: Int,
        private val owner: PostUseCase,
        private val last: Int?,
        private val currentLast: kotlin.jvm.internal.Ref.ObjectRef<Int?>) : Callable<dv.a0_2<Any?>> {
    // The source the caller defers to.
    @Suppress("UNCHECKED_CAST")
    override fun call(): dv.a0_2<Any?> = load() as dv.a0_2<Any?>

    /**
     * The user id is read before the request is built. currentLast is a shared ObjectRef, so the
     * caller sees the value written after success.
     */
    private fun load(): Any = owner
            .userRepository
            .getUserId()
            .let { SingleDoOnSuccess(owner.lifeStyleRepository.fetchTaggedPosts(page, it, last), FirstCommentIdSetter(currentLast) as (Any?) -> Unit) }

}

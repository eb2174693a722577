/*
 * Loads lifestyle posts unless the first contact's user is blocked. invoke blocks the calling
 * thread on the user repository's block state. If the user is blocked, it yields an empty list.
 * Otherwise it fetches posts with startId and endId and passes a success to ResultHolder, which
 * wraps resultHolder. apply lets flatMap steps call invoke as an RxJava Function.
 */
package app.chat2

import app.chat.searchdetail.CallbackConsumer
import app.model.BlockState
import app.model.Contact
import kotlin.jvm.internal.Ref
import io.reactivex.internal.operators.single.SingleDoOnSuccess

class LifeStylePostLoader(
    val useCase: PostUseCase,
    val startId: Int?,
    val endId: Int?,
    val resultHolder: Ref.ObjectRef<Int?>,
) : Function1<List<Contact>, dv.w_2<*>>,
    io.reactivex.functions.Function<Any?, dv.a0_2<Any?>> {
    // flatMap steps of PostUseCase: the page source that invoke gives.
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): dv.a0_2<Any?> = invoke(t as List<Contact>) as dv.a0_2<Any?>

    override fun invoke(it: List<Contact>): dv.w_2<*> {
        val userRepository = useCase.userRepository
        // With no contacts, contact is null and the block lookup uses user id -1.
        val contact = it.firstOrNull() as Contact?
        return if (userRepository.getUser(contact?.userId ?: -1).blockingFirst() == BlockState.Blocked) dv.w_2.just(
            emptyList<Any>()
        ) else {
            val unreadCount = useCase.userRepository.getUserId()
            // Retries the fetch up to three times before giving up.
            val posts = useCase.lifeStyleRepository.fetchLifeStylePost(unreadCount, startId, endId).toFlowable().retry(3L)
            SingleDoOnSuccess(
                posts.singleOrError(),
                CallbackConsumer(
                    29,
                    ResultHolder(resultHolder)
                )
            )
        }
    }
}

/*
 * Turns every error into dv.w_2.just of Result.failure holding that error. For a
 * NotTheMemberException it first runs CatchErrorTransformer with the chat service, chatId and kind
 * 3. apply only casts what invoke returns, so the same handler also serves as an RxJava Function.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.NotTheMemberException
import io.reactivex.internal.operators.completable.CompletableDefer

internal class ChatNotMemberHandler(
    val chatService: ChatController2,
    val chatId: Int?
) : Function1<Throwable, Any>, io.reactivex.functions.Function<Throwable, dv.a0_2<Result<Boolean>>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(e: Throwable): dv.a0_2<Result<Boolean>> = invoke(e) as dv.a0_2<Result<Boolean>>

    override fun invoke(e: Throwable): Any {
        return when (e) {
            is NotTheMemberException -> {
                // Runs the cleanup first, then still reports the failure.
                CompletableDefer(app.mapper.CatchErrorTransformer(chatService, chatId, 3)).andThen(
                    dv.w_2.just(Result.failure<Any>(e))
                )
            }
            else -> {
                dv.w_2.just(Result.failure<Any>(e))
            }
        }
    }

}

/*
 * Chooses the next source for a message page: a non-empty page is wrapped unchanged by
 * dv.w_2.just, and an empty one leads to loadChannelMessages with the fallback id and the ref's
 * current value.
 */
package app.chat2

import app.lifestyle.LifeStylePost as ConversationMessage
import kotlin.jvm.internal.Ref

internal class FallbackIdMapper(
    private val result: Ref.ObjectRef<Int?>,
    private val resolver: PostUseCase,
    private val fallbackId: Int?
) : (List<ConversationMessage>) -> Any,
    io.reactivex.functions.Function<Any?, dv.a0_2<Any?>> {
    // flatMap steps of PostUseCase: the page source that invoke gives.
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): dv.a0_2<Any?> = invoke(t as List<ConversationMessage>) as dv.a0_2<Any?>


    override fun invoke(it: List<ConversationMessage>): Any = when (it.isEmpty()) {
        // The ref is read on every call, so later writes to it count; if it holds null, the empty
        // list is passed on unchanged.
        true -> when (val a = result.element) {
            null -> dv.w_2.just(it)
            else -> resolver.loadChannelMessages(fallbackId, a)
        }
        else -> dv.w_2.just(it)
    }
}

package app.chat2

import kotlin.jvm.internal.Ref
import io.reactivex.Single

/** Loads the page for [fallbackId] when the incoming list is empty and a fallback id is set. */
internal class EmptyListFallbackMapper(
    private val fallbackId: Ref.ObjectRef<Int?>,
    private val store: PostUseCase,
    private val sourceId: Int,
) : Function1<List<Any?>, Single<List<Any?>>>,
    io.reactivex.functions.Function<Any?, dv.a0_2<Any?>> {
    // flatMap steps of PostUseCase: the page source that invoke gives.
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): dv.a0_2<Any?> = invoke(t as List<Any?>) as dv.a0_2<Any?>

    /**
     * Only an empty list with a fallback id set triggers a load; the ref is read on each call.
     */
    override fun invoke(it: List<Any?>): Single<List<Any?>> {
        if (it.isEmpty()) {
            val cachedChatId = fallbackId.element
            if (cachedChatId != null) {
                return store.loadPostCommentPage(sourceId, cachedChatId) as Single<List<Any?>>
            }
        }
        return Single.just(it)
    }
}
